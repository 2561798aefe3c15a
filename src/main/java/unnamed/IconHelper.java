/*
 * Builds an Icon from a resource id, swapping the arguments into the package-first order that
 * Icon.createWithResource takes.
 */
package unnamed;

import android.graphics.drawable.Icon;

public final class IconHelper {

    public static Icon createIconWithResource(int resId, String resPackage) {
        return Icon.createWithResource(resPackage, resId);
    }
}
