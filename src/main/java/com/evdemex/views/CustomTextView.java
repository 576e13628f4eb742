/*
 * TextView whose font is chosen by an integer typefaceType XML attribute (default 0), mapped to a
 * Typeface by AppController.
 */
package com.evdemex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evdemex.AppController;
import com.evdemex.R;

/**
 * This is used to represent the custom fonts to the user in the applications.
 */
public class CustomTextView extends TextView {
    private int typefaceType;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0);
        try {
            typefaceType = a.getInteger(R.styleable.CustomTextView_typefaceType, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the attribute
            // throws.
            a.recycle();
        }
        // Skipped in the layout editor preview, so the app-wide AppController lookup runs only on
        // a device.
        if (!isInEditMode()) {
            setTypeface(AppController.getInstance().getTypeFace(typefaceType));
        }
    }
}
