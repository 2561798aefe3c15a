/*
 * Supplies LongCounter instances, choosing once at class load between a striped counter and an
 * AtomicLong-backed one. The choice is fixed in FACTORY, and each call to current returns a fresh
 * counter of the chosen kind.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Supplier;

import java.util.concurrent.atomic.AtomicLong;

@GwtCompatible(emulated = true)
public final class CounterFactory {
   public static final Supplier<LongCounter> FACTORY = getFactory();

   // Uses the striped counter when it can be created, otherwise falls back to a plain AtomicLong.
   private static Supplier<LongCounter> getFactory() {
      Supplier supplier;
      try {
         // Trial construction: if building a StripedLongCounter throws anything, including an
         // Error, the AtomicLong fallback is used instead.
         new StripedLongCounter();
         supplier = new Supplier<LongCounter>() {
            public LongCounter get() {
               return new StripedLongCounter();
            }
         };
      } catch (Throwable e) {
         supplier = new Supplier<LongCounter>() {
            public LongCounter get() {
               return new AtomicCounter();
            }
         };
      }

      return supplier;
   }

   public static LongCounter current() {
      return FACTORY.get();
   }

   /**
    * Fallback counter in which each operation maps directly onto the matching atomic AtomicLong
    * call.
    */
   public static final class AtomicCounter extends AtomicLong implements LongCounter {
      @Override
      public void increment() {
         this.getAndIncrement();
      }

      @Override
      public void add(long delta) {
         this.getAndAdd(delta);
      }

      @Override
      public long sum() {
         return this.get();
      }
   }
}
