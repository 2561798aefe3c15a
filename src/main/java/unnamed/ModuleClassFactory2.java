/*
 * Dependency-injection factory that serves four providers, chosen by the kind fixed at
 * construction. get passes the container to the matching static method and returns that method's
 * result.
 */
package unnamed;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ModuleClassFactory2 implements ClassFactory {

    /**
     * Values 0, 1 and 2 each select their own provider, and any other value falls through to the
     * video module method.
     */
    public final int kind;

    public ModuleClassFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0: {
                return CoreModuleInterface.g(diConstructor);
            }
            case 1: {
                return OMViewabilityPlugin.f(diConstructor);
            }
            case 2: {
                return DiAdQualityViolationReporterLayer.c(diConstructor);
            }
        }
        // Any other kind, for example 3 or -1, reaches this line.
        return VideoModuleInterface.J(diConstructor);
    }
}
