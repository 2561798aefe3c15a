/*
 * A ClassFactory that serves six different injection builders from one class, choosing by the kind
 * given at construction and passing the DiConstructor straight through to the chosen static
 * method.
 */
package unnamed;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class CoreDiFactory implements ClassFactory {
    public final int kind;

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 to 4 each map to one branch; any other value, e.g. 5 or -1, yields the
        // DiPlayerLayer result.
        switch (this.kind) {
            case 0:
                return DiBrowserLayer.d(diConstructor);
            case 1:
                return DiDns.d(diConstructor);
            case 2:
                return CoreModuleInterface.K(diConstructor);
            case 3:
                return DiLocationAware.a(diConstructor);
            case 4:
                return VideoModuleInterface.K(diConstructor);
            default:
                return DiPlayerLayer.u(diConstructor);
        }
    }

    /**
     * kind is final, so one instance always takes the same branch.
     */
    public CoreDiFactory(int kind) {
        this.kind = kind;
    }
}
