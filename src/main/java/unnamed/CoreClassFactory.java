/*
 * Builds one of three objects for the DI container, with the construction call fixed for each
 * instance by kind.
 */
package unnamed;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class CoreClassFactory implements ClassFactory {
    public final int kind;

    public CoreClassFactory(int kind) {
        this.kind = kind;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        // kind 0 calls DiBrowserLayer.c and 1 calls DiDns.e. Every other value, negatives
        // included, falls to CoreModuleInterface.I, and each call gets the same DiConstructor.
        switch (this.kind) {
            case 0:
                return DiBrowserLayer.c(diConstructor);
            case 1:
                return DiDns.e(diConstructor);
            default:
                return CoreModuleInterface.I(diConstructor);
        }
    }
}
