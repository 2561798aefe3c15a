/*
 * Sets both the X and the Y scale of the owner's iconView to the animator's current value on every
 * frame, so the icon scales uniformly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final IconDelegate owner;

    public ScaleAnimationListener(IconDelegate delegate) {
        this.owner = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.owner.getClass();
        // The animated value must be a Float, or the cast fails.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        View view = this.owner.iconView;
        view.setScaleX(floatValue);
        view.setScaleY(floatValue);
    }
}
