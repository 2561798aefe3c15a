/*
 * Reads component index 2 of a Color, which is blue for RGB color models.
 */
package unnamed;

import android.graphics.Color;

public final class ColorComponents {
    public static float blueComponent(Color color) {
        return color.getComponent(2);
    }
}
