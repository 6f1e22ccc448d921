package com.evlaVan.AonChargeApp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head picture: an ImageView drawn clipped to a circle.
 */
public class CircleImageView extends com.allen.library.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
