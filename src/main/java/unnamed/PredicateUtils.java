package unnamed;

/** The same Predicate defaults under the name AuthorityPredicate and PredicateAdapter call. */
public final class PredicateUtils extends PredicateDefaults {
}
