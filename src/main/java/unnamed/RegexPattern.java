/*
 * Abstract view of a compiled pattern: its flags, its source text and a factory for matchers over
 * given input.
 */
package unnamed;

/** A compiled pattern (JavaRegexPattern). */
public abstract class RegexPattern {
    public abstract int flags();
    public abstract RegexMatcher matcher(CharSequence input);
    public abstract String pattern();
}
