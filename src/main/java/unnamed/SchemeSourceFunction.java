/*
 * Function over a DynamicScheme picked by selector: 0 returns the constant 0.0, 1 returns the
 * scheme's primary palette, and any other value returns MaterialDynamicColors.errorContainer
 * whatever the scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/** Functions over a {@link DynamicScheme}, chosen by a selector. */
public final class SchemeSourceFunction implements Function {
  public final int selector;

  @Override
  public Object apply(Object argument) {
    switch (selector) {
      case 0:
        {
          DynamicScheme scheme = (DynamicScheme) argument;
          DynamicColor background = MaterialDynamicColors.background;
          return 0.0;
        }
      case 1:
        {
          DynamicScheme scheme = (DynamicScheme) argument;
          DynamicColor background = MaterialDynamicColors.background;
          return scheme.primaryPalette;
        }
      default:
        {
          DynamicScheme scheme = (DynamicScheme) argument;
          // The cast still runs, so a non-DynamicScheme argument throws ClassCastException even
          // though the scheme is not read.
          return MaterialDynamicColors.errorContainer;
        }
    }
  }

  public SchemeSourceFunction(int selector) {
    this.selector = selector;
  }
}
