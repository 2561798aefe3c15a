package unnamed;

/** A matcher of a RegexPattern. */
public abstract class RegexMatcher {
}
