package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

// Stand-in: Material Components internals (R8 names / package-private members), for the library-like files (orphans) only.
public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) { super(context); }
    public EditText getEditText() { return null; }
    public void setError(CharSequence error) { }
    public void q() { }
    public void t(boolean animate, boolean updateEditText) { }
    public void w() { }
}
