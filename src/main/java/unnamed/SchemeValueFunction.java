/*
 * Kind-switched function over a dynamic color scheme. Kind 0 returns 0.0 for any scheme and kind 1
 * returns the scheme's highest surface. Any other value returns 10.0 for light schemes and 90.0
 * for dark ones.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeValueFunction implements Function {

    public final int kind;

    public SchemeValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object argument) {
        DynamicScheme scheme;
        DynamicColor background;
        switch (this.kind) {
            case 0: {
                // The argument is still cast here, so an argument that is not a scheme throws
                // ClassCastException even though the result is constant.
                scheme = (DynamicScheme) argument;
                background = MaterialDynamicColors.background;
                return 0.0;
            }
            case 1: {
                return MaterialDynamicColors.highestSurface((DynamicScheme) argument);
            }
        }

        scheme = (DynamicScheme) argument;
        background = MaterialDynamicColors.background;
        if (!scheme.isDark) return 10.0;
        return 90.0;
    }
}
