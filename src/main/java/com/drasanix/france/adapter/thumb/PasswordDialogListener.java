/*
 * Gates opening a list item behind a password entered in an AlertDialog. Once the dialog is shown,
 * it takes over the positive button so that an empty or wrong entry shows an error on the input
 * layout and leaves the dialog open. A matching entry clears the error, asks the adapter to open
 * the item at the stored position, and dismisses the dialog.
 */
package com.drasanix.france.adapter.thumb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordDialogListener implements DialogInterface.OnShowListener {
    public final ThumbAdapter adapter;
    public final AlertDialog dialog;
    public final TextInputEditText passwordField;
    public final TextInputLayout inputLayout;
    public final String password;
    public final int position;

    public PasswordDialogListener(ThumbAdapter adapter, AlertDialog dialog, TextInputEditText passwordField, TextInputLayout inputLayout, String password, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.inputLayout = inputLayout;
        this.password = password;
        this.position = position;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The button exists only after the dialog is shown, which is why this runs in onShow. A
        // listener set directly on the button means a click no longer closes the dialog by itself.
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a truly empty entry is caught here; whitespace-only text goes on to the
                // comparison below.
                if (passwordField.getText().toString().equalsIgnoreCase("")) {

                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError("Password is required");
                } else if (!passwordField.getText().toString().equals(password)) {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError("Wrong Password");

                } else {
                    // The error is cleared before the item opens, so the layout holds no stale
                    // message.
                    inputLayout.setError("");
                    inputLayout.setErrorEnabled(false);
                    adapter.openItem(position);
                    dialog.dismiss();
                }
            }
        });
    }
}
