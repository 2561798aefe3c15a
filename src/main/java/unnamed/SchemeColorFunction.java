/*
 * Function over a DynamicScheme whose result depends on selector: 0 returns the scheme's secondary
 * palette, 1 returns a Double that differs for dark and light schemes, and any other value returns
 * MaterialDynamicColors.highestSurface for the scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/** Functions over a {@link DynamicScheme}, chosen by a selector. */
public final class SchemeColorFunction implements Function {
  public final int selector;

  @Override
  public Object apply(Object argument) {
    switch (selector) {
      case 0:
        {
          DynamicScheme scheme = (DynamicScheme) argument;
          DynamicColor background = MaterialDynamicColors.background;
          return scheme.secondaryPalette;
        }
      case 1:
        {
          DynamicScheme scheme = (DynamicScheme) argument;
          DynamicColor background = MaterialDynamicColors.background;
          // A dark scheme gives 17.0 and a light one 92.0, boxed as Double because apply returns
          // Object.
          return scheme.isDark ? 17.0 : 92.0;
        }
      default:
        return MaterialDynamicColors.highestSurface((DynamicScheme) argument);
    }
  }

  public SchemeColorFunction(int selector) {
    this.selector = selector;
  }
}
