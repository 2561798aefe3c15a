/*
 * Predicate over Uri values that rejects every input; the and, negate and or combinators are
 * handed to PredicateDefaults together with this instance.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class AlwaysFalseUriPredicate implements Predicate {
    @Override
    public final Predicate and(Predicate predicate) {
        // Composition is delegated, with this predicate passed as the left operand.
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object value) {
        Uri uri = (Uri) value;
        return false;
    }
}
