/*
 * Lets the parent choose a parental password and mark a thumb as protected in the same dialog.
 * Once the dialog is shown, it takes over the positive button. Each press checks two things in
 * order: that the password is not empty, and that it matches the confirmation field. Only when
 * both checks pass does it save the password, mark the thumb protected, save the thumb, refresh
 * the frame's adapters and dismiss the dialog. The password is stored under "parental_password",
 * which is where the stored password used for later checks comes from.
 */
package com.drasanix.france.frames;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.utils.General_Utils;

public final class ParentalPasswordSetListener implements DialogInterface.OnShowListener {
    public final ThumbListFrame frame;
    public final AlertDialog dialog;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText confirmField;
    public final TextInputLayout confirmLayout;
    public final ThumbModel thumb;

    public ParentalPasswordSetListener(ThumbListFrame frame, AlertDialog dialog, TextInputEditText passwordField,
                                       TextInputLayout passwordLayout, TextInputEditText confirmField,
                                       TextInputLayout confirmLayout, ThumbModel thumb) {
        this.frame = frame;
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.confirmField = confirmField;
        this.confirmLayout = confirmLayout;
        this.thumb = thumb;
    }




    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        // The button exists only once the dialog is shown. Setting this listener replaces the
        // default handling that would close the dialog, so invalid input keeps it open.
        Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an empty password field is rejected here; an empty confirmation field is
                // caught by the match check below.
                if (passwordField.getText().toString().equalsIgnoreCase("")) {
                    passwordLayout.setErrorEnabled(true);
                    passwordLayout.setError("Password is required");

                } else if (!passwordField.getText().toString().equals(confirmField.getText().toString())) {
                    // On a mismatch the error moves to the confirmation field, and any earlier
                    // "required" error on the password field is cleared.
                    confirmLayout.setErrorEnabled(true);
                    confirmLayout.setError("Password don't match");
                    passwordLayout.setError("");
                    passwordLayout.setErrorEnabled(false);
                } else {
                    // Setting a password also counts as confirming it for this session, so the
                    // user is not asked for it right after choosing it.
                    Thumblist_Settings.is_Password_Confirmed = true;
                    // The chosen text is stored exactly as typed, with case and spaces kept, so a
                    // later check must match it exactly.
                    SharedPreferenceManager.putString("parental_password", passwordField.getText().toString());
                    confirmLayout.setError("");
                    passwordLayout.setError("");
                    passwordLayout.setErrorEnabled(true);
                    confirmLayout.setErrorEnabled(true);
                    // This is the opposite of the check listener, which sets the same flag to
                    // false once the password is verified.
                    thumb.is_password_protected = true;
                    General_Utils.storeToPasswordProtectedList(thumb);
                    frame.notifyAllAdapter(thumb);
                    dialog.dismiss();
                }
            }
        });
    }
}
