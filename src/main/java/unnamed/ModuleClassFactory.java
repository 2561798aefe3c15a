/*
 * Builds one of four module-level objects for the DI container, with the construction call fixed
 * for each instance by kind.
 */
package unnamed;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class ModuleClassFactory implements ClassFactory {
    public final int kind;

    public ModuleClassFactory(int kind) {
        this.kind = kind;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        // kinds 0, 1 and 2 go to MvvmCommonInterface.h, InterstitialModuleInterface.e and
        // VideoModuleInterface.G in that order. Any other value, for example 3 or -1, goes to
        // DiMacros.g.
        switch (this.kind) {
            case 0:
                return MvvmCommonInterface.h(diConstructor);
            case 1:
                return InterstitialModuleInterface.e(diConstructor);
            case 2:
                return VideoModuleInterface.G(diConstructor);
            default:
                return DiMacros.g(diConstructor);
        }
    }
}
