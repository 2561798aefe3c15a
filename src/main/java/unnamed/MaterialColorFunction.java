/*
 * A Function that selects one of three Material color values by the kind set at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    public final int kind;

    @Override // java.util.function.Function
    public final Object apply(Object argument) {
        // Kind 0 returns the constant 10.0 and kind 1 returns surfaceVariant, both ignoring the
        // argument; only other kinds use it, and it must then be a DynamicScheme.
        switch (this.kind) {
            case 0:
                DynamicColor dynamicColor = MaterialDynamicColors.background;
                return Double.valueOf(10.0d);
            case 1:
                return MaterialDynamicColors.surfaceVariant;
            default:
                return MaterialDynamicColors.highestSurface((DynamicScheme) argument);
        }
    }

    public MaterialColorFunction(int kind) {
        this.kind = kind;
    }
}
