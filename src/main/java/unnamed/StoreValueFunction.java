/*
 * Pass-through function that stores each applied value with holder.d.set and returns the same
 * value unchanged.
 */
package unnamed;

import com.google.common.base.Function;

public final class StoreValueFunction implements Function {

    public final com.google.common.cache.a.m holder;

    public StoreValueFunction(com.google.common.cache.a.m holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object value) {
        holder.d.set(value);
        return value;
    }
}
