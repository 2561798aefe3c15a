/*
 * Coroutine cancel handler that runs a stored function with the cancellation cause. The untyped
 * invoke bridges to the Throwable overload and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.DebugStringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvokeOnCancelHandler extends CancelHandler {

    @NotNull
    public final Function1<Throwable, Unit> action;

    public InvokeOnCancelHandler(@NotNull Function1<? super Throwable, Unit> action) {
        this.action = (Function1) action;
    }

    @Override
    public final Object invoke(Object argument) {
        invoke((Throwable) argument);
        return Unit.INSTANCE;
    }

    @Override
    public final void invoke(@Nullable Throwable cause) {
        // cause may be null and is passed to the action unchanged.
        this.action.invoke(cause);
    }

    @NotNull
    @Override
    public final String toString() {
        // Produces text such as InvokeOnCancel[Name@hex], naming the action's class and this
        // handler's address.
        return "InvokeOnCancel[" + DebugStringsKt.getClassSimpleName(this.action) + '@' + DebugStringsKt.getHexAddress(this) + ']';
    }
}
