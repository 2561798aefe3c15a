/*
 * Lets the parent unlock a password-protected thumb by checking the typed password before the
 * dialog closes. Once the dialog is shown, it takes over the positive button so that a press no
 * longer closes the dialog by itself. Empty or wrong input shows an error on the layout and leaves
 * the dialog open. A correct password marks the session as confirmed, removes the thumb's
 * protection, saves that, refreshes the frame's adapters and only then dismisses the dialog.
 */
package com.drasanix.france.frames;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.utils.General_Utils;

public final class ParentalPasswordCheckListener implements DialogInterface.OnShowListener {
    /**
     * The frame, dialog, field, layout, expected password and thumb are all given by the caller;
     * the listener only reads them when the button is pressed.
     */
    public final ThumbListFrame frame;
    public final AlertDialog dialog;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;
    public final String expectedPassword;
    public final ThumbModel thumb;

    public ParentalPasswordCheckListener(final ThumbListFrame frame, final AlertDialog dialog,
                                         final TextInputEditText passwordField,
                                         final TextInputLayout passwordLayout,
                                         final String expectedPassword,
                                         final ThumbModel thumb) {
        this.frame = frame;
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.expectedPassword = expectedPassword;
        this.thumb = thumb;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        // AlertDialog creates its buttons only when the dialog is shown, so the button is fetched
        // here rather than in the constructor. Giving it a listener replaces the built-in click
        // handling that would close the dialog on any press.
        final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a truly empty field counts as missing; a field holding just spaces falls
                // through to the password comparison below.
                if (passwordField.getText().toString().equalsIgnoreCase("")) {
                    passwordLayout.setError("Password is required");
                    passwordLayout.setErrorEnabled(true);
                } else if (!passwordField.getText().toString().equals(expectedPassword)) {
                    passwordLayout.setErrorEnabled(true);
                    passwordLayout.setError("Wrong Password");
                } else {
                    // The flag is static, so this confirmation is visible to any code that reads
                    // Thumblist_Settings, not just to this dialog.
                    Thumblist_Settings.is_Password_Confirmed = true;
                    passwordLayout.setError("");
                    // The thumb is changed to unprotected before it is saved and before the
                    // adapters are told, so both see the new state.
                    thumb.is_password_protected = false;
                    General_Utils.storeToPasswordProtectedList(thumb);
                    frame.notifyAllAdapter(thumb);
                    dialog.dismiss();
                }
            }
        });
    }
}
