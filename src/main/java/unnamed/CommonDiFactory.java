/*
 * A dependency-injection factory that picks one of three static builders by the kind fixed at
 * construction and hands it the DiConstructor unchanged.
 */
package unnamed;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class CommonDiFactory implements ClassFactory {
    public final int kind;

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 and 1 choose fixed branches; every other value, negative ones included, falls to
        // the DiMacros branch.
        switch (this.kind) {
            case 0:
                return MvvmCommonInterface.g(diConstructor);
            case 1:
                return InterstitialModuleInterface.b(diConstructor);
            default:
                return DiMacros.t(diConstructor);
        }
    }

    public CommonDiFactory(int kind) {
        this.kind = kind;
    }
}
