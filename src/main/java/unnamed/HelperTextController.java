/*
 * Manages the caption row under a TextInputLayout that holds error and helper text views and
 * switches between them. addIndicatorView builds a horizontal row on first use, with a weighted
 * frame that stacks indicators 0 and 1 and places other indicators after it; removeIndicatorView
 * counts views back out and hides the row at zero. setCaptionState moves between display states
 * (none, helper, error), either with a fade-and-slide AnimatorSet or at once, then records the
 * result in currentState and calls back into the layout. refreshCaption cancels any running
 * animation and reapplies pendingState.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class HelperTextController {
  /**
   * Display states used by setCaptionState, pendingState and currentState;
   * getCaptionViewFromDisplayState maps 1 to the helper view, 2 to the error view and any other
   * value to no view.
   */
  private static final int STATE_NONE = 0;
  private static final int STATE_HELPER_TEXT = 1;
  private static final int STATE_ERROR = 2;

  public final Context context;
  @NonNull public final TextInputLayout inputLayout;
  /**
   * Created together with errorFrame by the first addIndicatorView call and null until then;
   * removeIndicatorView does nothing while it is null.
   */
  public LinearLayout indicatorArea;
  /**
   * Raised by each add and lowered by each remove; when it returns to 0 the indicator row is set
   * GONE.
   */
  public int visibleIndicatorCount;
  public FrameLayout errorFrame;
  /**
   * Set when an animated transition starts and cleared by its end listener, so it is non-null only
   * while a transition is running.
   */
  @Nullable public Animator currentCaptionAnimation;
  /**
   * Pixel distance the incoming caption slides down from, applied as a negative starting
   * translationY.
   */
  public final float captionTranslationYPx;
  public final int captionAnimationShortAnimDurationMs;
  public final int captionAnimationMediumAnimDurationMs;
  @NonNull public final TimeInterpolator captionAnimationLinearOutSlowInInterpolator;
  public final int captionAnimationShortAnimDelayMs;
  @NonNull public final TimeInterpolator captionAnimationEmphasizedDecelerateInterpolator;
  @NonNull public final TimeInterpolator captionAnimationLinearInterpolator;
  public boolean errorEnabled;
  public int errorTextAppearance;
  @Nullable public AppCompatTextView errorView;
  public CharSequence errorText;
  public boolean helperTextEnabled;
  public int helperTextAppearance;
  @Nullable public AppCompatTextView helperTextView;
  @Nullable public CharSequence helperText;
  @Nullable public ColorStateList errorTextColor;
  @Nullable public ColorStateList helperTextColor;
  public Typeface typeface;
  /**
   * pendingState is the state wanted next and currentState the state last reached; they differ
   * while a change is outstanding, which canAnimateCaption checks.
   */
  public int pendingState;
  public int currentState;
  @Nullable public CharSequence pendingErrorText;
  public int captionTextAppearance;

  public HelperTextController(@NonNull TextInputLayout inputLayout) {
    context = inputLayout.getContext();
    this.inputLayout = inputLayout;
    captionTranslationYPx =
        context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    // Each theme duration falls back to the given millisecond value when the motion attribute does
    // not resolve.
    captionAnimationShortAnimDurationMs =
        MotionUtils.resolveThemeDuration(
            context, R.attr.motionDurationShort4, 217);
    captionAnimationMediumAnimDurationMs =
        MotionUtils.resolveThemeDuration(
            context, R.attr.motionDurationMedium4, 167);
    captionAnimationShortAnimDelayMs =
        MotionUtils.resolveThemeDuration(
            context, R.attr.motionDurationShort4, 167);

    captionAnimationLinearOutSlowInInterpolator =
        MotionUtils.resolveThemeInterpolator(
            context,
            R.attr.motionEasingEmphasizedDecelerateInterpolator,
            AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
    captionAnimationEmphasizedDecelerateInterpolator =
        MotionUtils.resolveThemeInterpolator(
            context,
            R.attr.motionEasingEmphasizedDecelerateInterpolator,
            AnimationUtils.LINEAR_INTERPOLATOR);
    captionAnimationLinearInterpolator =
        MotionUtils.resolveThemeInterpolator(
            context,
            R.attr.motionEasingLinearInterpolator,
            AnimationUtils.LINEAR_INTERPOLATOR);
  }

  public final void addIndicatorView(int index, TextView indicatorView) {
    // The first call builds the row: a full-width horizontal LinearLayout added to the input
    // layout, holding an errorFrame with zero width and weight 1 so that it fills the space the
    // other indicators leave.
    if (indicatorArea == null && errorFrame == null) {
      indicatorArea = new LinearLayout(context);
      indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
      inputLayout.addView(
          indicatorArea,
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);

      errorFrame = new FrameLayout(context);
      LinearLayout.LayoutParams errorFrameParams =
          new LinearLayout.LayoutParams(
              0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
      indicatorArea.addView(errorFrame, errorFrameParams);
      // Padding is copied from the EditText, so it is set here only when one is attached;
      // updateIndicatorPadding can be called again later.
      if (inputLayout.getEditText() != null) {
        updateIndicatorPadding();
      }
    }
    // Indices 0 and 1 are placed in the shared frame
    if (index == 0 || index == 1) {
      errorFrame.setVisibility(View.VISIBLE);
      errorFrame.addView(indicatorView);
    } else {
      // Other indices get wrap-content params and are appended after the frame, so they sit at the
      // row's end.
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      indicatorArea.addView(indicatorView, params);
    }
    indicatorArea.setVisibility(View.VISIBLE);
    // Counts every added view, including those placed in the frame; adding index 0 and then index
    // 2 leaves the count at 2.
    visibleIndicatorCount++;
  }

  public final void updateIndicatorPadding() {
    // Returns without change until both the row and an EditText exist.
    if (indicatorArea == null || inputLayout.getEditText() == null) {
      return;
    }
    EditText editText = inputLayout.getEditText();

    // At a font scale of 1.3 or more the row uses fixed dimension paddings; otherwise start and
    // end copy the EditText's relative padding so captions line up with the text. Bottom padding
    // is always 0.
    boolean fontScaleAtLeast1_3 = MaterialResources.isFontScaleAtLeast1_3(context);
    ViewCompat.setPaddingRelative(
        /* view= */ indicatorArea,
        /* start= */ fontScaleAtLeast1_3
            ? context
            .getResources()
            .getDimensionPixelSize(
                R.dimen.material_helper_text_font_1_3_padding_horizontal)
            : ViewCompat.getPaddingStart(editText),
        /* top= */ fontScaleAtLeast1_3
            ? context
            .getResources()
            .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top)
            : context
            .getResources()
            .getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top),
        /* end= */ fontScaleAtLeast1_3
            ? context
            .getResources()
            .getDimensionPixelSize(
                R.dimen.material_helper_text_font_1_3_padding_horizontal)
            : ViewCompat.getPaddingEnd(editText),
        /* bottom= */ 0);
  }

  public final void cancelCaptionAnimation() {
    Animator captionAnimation = currentCaptionAnimation;
    if (captionAnimation != null) {
      captionAnimation.cancel();
    }
  }

  public final void addCaptionAnimators(
      @NonNull ArrayList<Animator> animators,
      boolean canAnimate,
      @Nullable TextView captionView,
      int captionViewType,
      int previousType,
      int newType) {
    // Adds nothing when the caption view is absent or its feature is disabled, which the caller
    // passes in as canAnimate.
    if (captionView == null || !canAnimate) {
      return;
    }
    // Only a caption that is being hidden or shown gets animators; moving from state 1 to 2
    // animates both views, and moving from 0 to 2 animates only the error view.
    if (captionViewType != newType && captionViewType != previousType) {
      return;
    }
    // Showing fades to alpha 1 over the medium duration with the decelerate interpolator; hiding
    // fades to 0 over the delay duration with the linear interpolator.
    boolean captionVisible = newType == captionViewType;
    float endAlpha = captionVisible ? 1 : 0;
    Animator captionAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, endAlpha);
    captionAnimator.setDuration(
        captionVisible
            ? captionAnimationMediumAnimDurationMs
            : captionAnimationShortAnimDelayMs);
    captionAnimator.setInterpolator(
        captionVisible
            ? captionAnimationEmphasizedDecelerateInterpolator
            : captionAnimationLinearInterpolator);

    // When another caption was visible before, the fade-in waits for the delay so the old caption
    // can fade out first; from state 0 it starts at once.
    if (captionViewType == newType && previousType != 0) {

      captionAnimator.setStartDelay(captionAnimationShortAnimDelayMs);
    }

    animators.add(captionAnimator);

    // Under the same condition a slide from -captionTranslationYPx to 0 is added with the same
    // delay, so a replacing caption drops into place as it fades in.
    if (newType == captionViewType && previousType != 0) {
      captionAnimator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -captionTranslationYPx, 0f);
      captionAnimator.setDuration(captionAnimationShortAnimDurationMs);
      captionAnimator.setInterpolator(captionAnimationLinearOutSlowInInterpolator);
      captionAnimator.setStartDelay(captionAnimationShortAnimDelayMs);
      animators.add(captionAnimator);
    }
  }

  @Nullable
  public final TextView getCaptionViewFromDisplayState(int captionDisplayState) {
    switch (captionDisplayState) {
      case STATE_HELPER_TEXT:
        return helperTextView;
      case STATE_ERROR:
        return errorView;
      default:
        return null;
    }
  }

  /**
   * Animating needs the layout to be laid out and enabled, plus one of: a pending state change, no
   * caption to hide, or a caption whose text differs from the given text. With equal states and
   * identical text it returns false.
   */
  public final boolean canAnimateCaption(@Nullable TextView captionToHide, @NonNull CharSequence errorText) {
    return ViewCompat.isLaidOut(inputLayout)
        && inputLayout.isEnabled()
        && (pendingState != currentState
        || captionToHide == null
        || !TextUtils.equals(captionToHide.getText(), errorText));
  }

  public final void setCaptionState(
      final int prevCaptionDisplayState, final int newCaptionDisplayState, boolean canAnimate) {
    // Equal states return early, so the layout calls at the end are skipped as well.
    if (prevCaptionDisplayState == newCaptionDisplayState) {
      return;
    }
    if (canAnimate) {
      AnimatorSet captionAnimation = new AnimatorSet();
      // Stored before it starts so that cancelCaptionAnimation can stop it; the end listener
      // clears it again.
      currentCaptionAnimation = captionAnimation;

      ArrayList<Animator> animators = new ArrayList<>();
      // Error and helper animators are collected and played together; when neither qualifies the
      // set is empty and only the listener's start and end work runs.
      addCaptionAnimators(
          animators,
          errorEnabled,
          errorView,
          STATE_ERROR,
          prevCaptionDisplayState,
          newCaptionDisplayState);

      addCaptionAnimators(
          animators,
          helperTextEnabled,
          helperTextView,
          STATE_HELPER_TEXT,
          prevCaptionDisplayState,
          newCaptionDisplayState);

      AnimatorSetCompat.playTogether(captionAnimation, animators);

      final TextView captionToHide =
          getCaptionViewFromDisplayState(prevCaptionDisplayState);
      final TextView captionToShow = getCaptionViewFromDisplayState(newCaptionDisplayState);
      captionAnimation.addListener(
          new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
              // The incoming caption is made visible at alpha 0 when the set starts, so its
              // fade-in begins fully transparent.
              if (captionToShow != null) {
                captionToShow.setVisibility(View.VISIBLE);
                captionToShow.setAlpha(0f);
              }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
              // currentState changes only here, so during the animation it still holds the old
              // state; Animator.cancel also leads to this end callback.
              currentState = newCaptionDisplayState;
              currentCaptionAnimation = null;

              if (captionToHide != null) {
                captionToHide.setVisibility(View.INVISIBLE);
                // Helper text is cleared once hidden, while error text is left in place.
                if (prevCaptionDisplayState == STATE_HELPER_TEXT && helperTextView != null) {

                  helperTextView.setText(null);
                }
              }
              if (captionToShow != null) {
                // Resets translation and alpha so that a cancelled animation still leaves the
                // shown caption fully placed and opaque.
                captionToShow.setTranslationY(0f);
                captionToShow.setAlpha(1f);
              }
            }
          });
      captionAnimation.start();
    } else {
      // Without animation, the new caption is shown fully opaque and the old one hidden at once,
      // with the same helper-text clearing as the animated path.
      if (newCaptionDisplayState != STATE_NONE) {
        TextView captionView = getCaptionViewFromDisplayState(newCaptionDisplayState);
        if (captionView != null) {
          captionView.setVisibility(View.VISIBLE);
          captionView.setAlpha(1f);
        }
      }
      if (prevCaptionDisplayState != STATE_NONE) {
        TextView captionView = getCaptionViewFromDisplayState(prevCaptionDisplayState);
        if (captionView != null) {
          captionView.setVisibility(View.INVISIBLE);
          if (prevCaptionDisplayState == STATE_HELPER_TEXT) {
            captionView.setText(null);
          }
        }
      }
      currentState = newCaptionDisplayState;
    }
    // These layout calls run on both paths, right after the animation starts or the state is set
    // directly.
    inputLayout.q();
    inputLayout.t(canAnimate, false);
    inputLayout.w();
  }

  public final void removeIndicatorView(int index, TextView indicatorViewToRemove) {
    if (indicatorArea == null) {
      return;
    }
    // Indices 0 and 1 are removed from the frame when the frame exists; any other index, or any
    // index when there is no frame, is removed from the row itself.
    if ((index != 0 && index != 1) || errorFrame == null) {
      indicatorArea.removeView(indicatorViewToRemove);
    } else {
      errorFrame.removeView(indicatorViewToRemove);
    }
    // Each remove should match an earlier add of the same view, since the count drops either way
    // and reaching 0 hides the row.
    visibleIndicatorCount--;
    if (visibleIndicatorCount == 0) {
      indicatorArea.setVisibility(View.GONE);
    }
  }

  public final void refreshCaption() {
    pendingErrorText = null;
    cancelCaptionAnimation();
    // While helper text is showing, the next state is recomputed as error when error display is
    // enabled and errorText is non-empty, and none otherwise; in any other state pendingState is
    // kept.
    if (currentState == STATE_HELPER_TEXT) {
      pendingState = errorEnabled && !TextUtils.isEmpty(errorText) ? STATE_ERROR : STATE_NONE;
    }

    // Moves from currentState to pendingState; with currentState 1 and an empty errorText this
    // goes from 1 to 0 and hides the helper text.
    setCaptionState(
        currentState,
        pendingState,
        canAnimateCaption(
            helperTextView, ""));
  }
}
