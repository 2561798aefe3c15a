package unnamed;

import androidx.core.util.Predicate;

/** The and/negate/or defaults of androidx.core.util.Predicate, as statics for the Predicate classes here. */
public class PredicateDefaults {
    public static Predicate and(Predicate first, Predicate other) {
        return t -> first.test(t) && other.test(t);
    }
    public static Predicate negate(Predicate predicate) {
        return t -> !predicate.test(t);
    }
    public static Predicate or(Predicate first, Predicate other) {
        return t -> first.test(t) || other.test(t);
    }
}
