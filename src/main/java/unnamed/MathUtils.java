/*
 * Linear interpolation limited to a window of the fraction range, held at the end values outside
 * it.
 */
package unnamed;

/** Interpolation for CornerSizeInterpolator. */
public final class MathUtils {
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction, boolean allowOvershoot) {
        if (!allowOvershoot) fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction <= startFraction) return startValue;
        if (fraction >= endFraction) return endValue;
        // Example: from 0 to 100 over 0.2–0.6, a fraction of 0.4 gives 100 × 0.2 / 0.4 = 50.
        return startValue + (endValue - startValue) * (fraction - startFraction) / (endFraction - startFraction);
    }
}
