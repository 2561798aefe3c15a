/*
 * Ends the held Animator when a cancellation signal fires, so cancelling jumps the animation to
 * its final state instead of leaving it midway.
 */
package unnamed;

import android.animation.Animator;

import androidx.core.os.CancellationSignal;

public final class AnimatorCancelListener implements CancellationSignal.OnCancelListener {
    public final Animator animator;

    public AnimatorCancelListener(Animator animator) {
        this.animator = animator;
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        this.animator.end();
    }
}
