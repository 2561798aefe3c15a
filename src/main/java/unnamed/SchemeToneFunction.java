/*
 * Function over a dynamic color scheme whose result depends on kind. Kind 0 returns the scheme's
 * highest surface. Kind 1 returns 98.0 for light schemes and 6.0 for dark ones. Any other value
 * returns 40.0 for light and 80.0 for dark.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeToneFunction implements Function {

    public final int kind;

    public SchemeToneFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object argument) {
        DynamicScheme scheme;
        DynamicColor background;
        switch (this.kind) {
            case 0: {
                return MaterialDynamicColors.highestSurface((DynamicScheme) argument);
            }
            case 1: {
                scheme = (DynamicScheme) argument;
                background = MaterialDynamicColors.background;
                if (!scheme.isDark) return 98.0;
                return 6.0;
            }
        }
        // Every kind other than 0 and 1 lands here; for example, kind 2 with a dark scheme returns
        // 80.0.
        scheme = (DynamicScheme) argument;
        background = MaterialDynamicColors.background;
        if (!scheme.isDark) return 40.0;
        return 80.0;
    }
}
