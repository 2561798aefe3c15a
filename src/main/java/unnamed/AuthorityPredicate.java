/*
 * Matches a Uri whose authority equals the stored string; and, negate and or build combined
 * predicates through PredicateDefaults.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class AuthorityPredicate implements Predicate {
  public final String authority;

  public AuthorityPredicate(String authority) {
    this.authority = authority;
  }

  @Override
  public final Predicate and(Predicate other) {
    return PredicateDefaults.and(this, other);
  }

  @Override
  public final Predicate negate() {
    return PredicateDefaults.negate(this);
  }

  @Override
  public final Predicate or(Predicate other) {
    return PredicateDefaults.or(this, other);
  }

  @Override
  public final boolean test(Object uri) {
    // The argument must be a Uri or the cast throws ClassCastException; a Uri without an authority
    // gives null, which equals() rejects.
    return authority.equals(((Uri) uri).getAuthority());
  }
}
