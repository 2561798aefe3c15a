/*
 * Actor coroutine over a channel whose body does not run until the channel is first used. The
 * constructor creates the body as an unstarted continuation, with this object as both receiver and
 * completion, and onStart launches it cancellably. Each send-side entry point (send, offer,
 * trySend, select registration and close) calls start() before delegating to the channel, so the
 * first use starts the actor.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ActorScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.selects.SelectClause2;
import kotlinx.coroutines.selects.SelectInstance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LazyStartActor<E> extends ChannelBackedCoroutine<E> implements SelectClause2<E, SendChannel<? super E>> {

    @NotNull
    public final Continuation<? super Unit> continuation;


    public LazyStartActor(@NotNull CoroutineContext parentContext, @NotNull Channel<E> channel, @NotNull Function2<? super ActorScope<E>, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(parentContext, channel, false);
        // The coroutine is created here but not dispatched; it first resumes from onStart.
        this.continuation = IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, this, this);
    }


    @Override
    public final void onStart() {
        CancellableKt.startCoroutineCancellable(this.continuation, this);
    }

    @Override
    public final boolean close(@Nullable Throwable cause) {
        boolean closed = super.close(cause);
        // start() runs after closing, so a body that never started still runs and finds the
        // channel closed.
        start();
        return closed;
    }

    @Override
    public final boolean offer(E element) {
        start();
        return super.offer(element);
    }

    @Override
    @Nullable
    public final Object send(E element, @NotNull Continuation<? super Unit> continuation) {
        start();
        Object result = super.send(element, continuation);
        // COROUTINE_SUSPENDED is passed back unchanged so that the caller suspends; any completed
        // result is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Object trySend_JP2dKIU(E element) {
        start();
        return super.trySend_JP2dKIU(element);
    }


    @Override
    public final <R> void registerSelectClause2(@NotNull SelectInstance<? super R> select, E param, @NotNull Function2<? super SendChannel<? super E>, ? super Continuation<? super R>, ? extends Object> block) {
        start();
        super.getOnSend().registerSelectClause2(select, param, block);
    }

    @Override
    @NotNull
    public final SelectClause2<E, SendChannel<E>> getOnSend() {
        // Returns this, so select clauses on onSend go through registerSelectClause2 here and
        // start the actor; that method reaches the channel's own clause through super.getOnSend().
        return (SelectClause2<E, SendChannel<E>>) (SelectClause2) this;
    }
}
