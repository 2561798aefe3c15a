/*
 * On animation end, sets the host's controller back to not animating. Android also calls
 * onAnimationEnd after cancel, so a cancelled animation clears the flag too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AnimationHost host;

    public AnimatorEndListener(AnimationHost host) {
        super();
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.host.controller.setAnimating(false);
    }
}
