/*
 * Blends two Material corner sizes into one fixed radius: each end is resolved against its own
 * bounds, and the two radii are combined by MathUtils.lerp using the stored progress, minimum and
 * maximum.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

/**
 * Helper class that interpolates between 2 {@link CornerSize} objects, taking into account the
 * bounds of each view.
 */
public final class CornerSizeInterpolator {
  public final RectF startBounds;
  public final RectF endBounds;
  public final float progress;
  public final float minimum;
  public final float maximum;

  @NonNull
  public final AbsoluteCornerSize interpolate(@NonNull CornerSize start, @NonNull CornerSize end) {
    // Resolving start against startBounds and end against endBounds matters for relative sizes,
    // whose pixel value changes with the rectangle.
    float radius =
        MathUtils.lerp(
            start.getCornerSize(startBounds),
            end.getCornerSize(endBounds),
            progress,
            minimum,
            maximum,
            false);
    // Wrapping the result as AbsoluteCornerSize makes it independent of whatever bounds it is
    // later applied to.
    return new AbsoluteCornerSize(radius);
  }

  public CornerSizeInterpolator(
      RectF startBounds,
      RectF endBounds,
      float progress,
      float minimum,
      float maximum) {
    this.startBounds = startBounds;
    this.endBounds = endBounds;
    this.progress = progress;
    this.minimum = minimum;
    this.maximum = maximum;
  }
}
