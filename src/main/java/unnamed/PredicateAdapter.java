/*
 * Adapts a java.util.function predicate to the androidx Predicate interface. test casts each input
 * to ClipData.Item before delegating, so a non-item input throws ClassCastException, while and,
 * negate and or are handed to PredicateDefaults.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
  public final java.util.function.Predicate predicate;

  public PredicateAdapter(java.util.function.Predicate predicate) {
    this.predicate = predicate;
  }

  @Override
  public Predicate and(Predicate other) {
    return PredicateDefaults.and(this, other);
  }

  @Override
  public Predicate negate() {
    return PredicateDefaults.negate(this);
  }

  @Override
  public Predicate or(Predicate other) {
    return PredicateDefaults.or(this, other);
  }

  @Override
  public boolean test(Object t) {
    return predicate.test((ClipData.Item) t);
  }
}
