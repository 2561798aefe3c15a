package com.drasanix.france.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.DisplayMetrics;

public class General_Utils {

    /** A random colour of the material shade (array "mdcolor_" + shade), grey when there is none. */
    public static int getRandomMaterialColor(Context context, String shade) {
        int arrayId = context.getResources().getIdentifier("mdcolor_" + shade, "array", context.getPackageName());
        if (arrayId == 0) return Color.GRAY;
        TypedArray colors = context.getResources().obtainTypedArray(arrayId);
        int color = colors.getColor((int) (Math.random() * colors.length()), Color.GRAY);
        colors.recycle();
        return color;
    }

    /** Grid columns of the YouTube list: one per 180dp of screen width, at least one. */
    public static int recyclevieeNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.max(1, (int) (displayMetrics.widthPixels / displayMetrics.density / 180));
    }

    public static int pxFromDp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpFromPx(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }
}
