/*
 * An ImageView subclass that adds no behaviour: each of its three constructors only forwards to
 * the matching ImageView constructor, including the AttributeSet ones used when it is inflated
 * from a layout.
 */
package com.evdemex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
