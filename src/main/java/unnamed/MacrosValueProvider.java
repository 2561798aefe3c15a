/*
 * Supplies a value on demand by passing the stored DiConstructor to DiMacros.m. Nothing is cached,
 * so each get() makes that call again.
 */
package unnamed;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class MacrosValueProvider implements com.smaato.sdk.video.vast.tracking.macro.b.a {
    public final DiConstructor constructor;

    public MacrosValueProvider(DiConstructor constructor) {
        this.constructor = constructor;
    }

    @Override // com.smaato.sdk.video.vast.tracking.macro.b.a
    public final Object get() {
        return DiMacros.m(this.constructor);
    }
}
