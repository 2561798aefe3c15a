package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.ActorScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelCoroutine;

/** Actor coroutine over a channel (base of LazyStartActor). */
public class ChannelBackedCoroutine<E> extends ChannelCoroutine<E> implements ActorScope<E> {
    public ChannelBackedCoroutine(CoroutineContext parentContext, Channel<E> channel, boolean active) {
        super(parentContext, channel, false, active);
    }
    /** trySend under a Java name: Unit when the channel took the element. */
    public Object trySend_JP2dKIU(E element) {
        return offer(element) ? Unit.INSTANCE : null;
    }
}
