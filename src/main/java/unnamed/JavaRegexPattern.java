/*
 * Adapts a java.util.regex.Pattern to the RegexPattern type. flags, pattern text and toString come
 * straight from the wrapped Pattern, and each matcher call wraps a fresh Matcher in a
 * JavaRegexMatcher.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled representation of a regular expression.
 */
@GwtIncompatible
@J2ktIncompatible
public final class JavaRegexPattern extends RegexPattern implements Serializable {
  public final Pattern pattern;

  public JavaRegexPattern(Pattern pattern) {
    // checkNotNull throws NullPointerException at construction, so every delegating method can
    // rely on a Pattern being present.
    this.pattern = Preconditions.checkNotNull(pattern);
  }

  public static final class JavaRegexMatcher extends RegexMatcher {
    public final Matcher matcher;

    public JavaRegexMatcher(Matcher matcher) {
      this.matcher = Preconditions.checkNotNull(matcher);
    }
  }

  @Override
  public final int flags() {
    return pattern.flags();
  }

  @Override
  public final JavaRegexMatcher matcher(CharSequence input) {
    // A new Matcher is created per call, so each returned JavaRegexMatcher keeps its own match
    // state for its input.
    return new JavaRegexMatcher(pattern.matcher(input));
  }

  @Override
  public final String pattern() {
    return pattern.pattern();
  }

  @Override
  public final String toString() {
    return pattern.toString();
  }

  private static final long serialVersionUID = 0;
}
