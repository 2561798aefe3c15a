package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

// Stand-in: Material Components internals (R8 names / package-private members), for the library-like files (orphans) only.
public class a {
    public TextInputLayout c;
    public String f;
    public void a() { }
}
