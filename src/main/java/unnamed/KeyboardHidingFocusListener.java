/*
 * Focus listener that hides the soft keyboard through the changed view only when none of the given
 * fields holds focus, so moving focus between them keeps it shown.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public final class KeyboardHidingFocusListener implements View.OnFocusChangeListener {
  public final EditText[] editTexts;

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    for (EditText editText : editTexts) {
      if (editText.hasFocus()) {
        return;
      }
    }

    ViewUtils.hideKeyboard(view);
  }

  public KeyboardHidingFocusListener(EditText[] editTexts) {
    this.editTexts = editTexts;
  }
}
