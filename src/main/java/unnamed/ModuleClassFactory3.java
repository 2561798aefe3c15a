/*
 * Class factory whose get forwards the DI constructor to a static method picked by index: 0 to 3
 * go to CoreModuleInterface, OMViewabilityPlugin, DiAdQualityViolationReporterLayer and
 * VideoModuleInterface in turn, and any other index goes to DiPlayerLayer.
 */
package unnamed;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ModuleClassFactory3 implements ClassFactory {
    public final int index;

    public ModuleClassFactory3(int index) {
        this.index = index;
    }

    @Override
    public final Object get(DiConstructor constructor) {
        switch (index) {
            case 0:
                return CoreModuleInterface.b(constructor);
            case 1:
                return OMViewabilityPlugin.e(constructor);
            case 2:
                return DiAdQualityViolationReporterLayer.d(constructor);
            case 3:
                return VideoModuleInterface.n(constructor);
            // Negative or out-of-range indices also land here rather than failing.
            default:
                return DiPlayerLayer.p(constructor);
        }
    }
}
