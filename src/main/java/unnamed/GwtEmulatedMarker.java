/*
 * Empty abstract class whose only content is the GWT emulated annotation.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible(emulated = true)
public abstract class GwtEmulatedMarker {
}
