/*
 * When the animation ends, sets the view's translationY to the value fixed at construction. Cancel
 * also triggers onAnimationEnd, so a cancelled animation snaps to that value too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class TranslateYEndListener extends AnimatorListenerAdapter {

    public final View view;
    public final float translationY;

    public TranslateYEndListener(float translationY, View view) {
        super();
        this.view = view;
        this.translationY = translationY;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setTranslationY(this.translationY);
    }
}
