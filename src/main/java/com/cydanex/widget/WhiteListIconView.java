/*
 * Builds its one child in code: reads android:src from the layout attributes into a new ImageView
 * that fills the frame, then recycles the TypedArray. The grow listeners resize that image through
 * its layout params.
 */
package com.cydanex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The white-list button's icon, which grows when a flying app icon lands on it. iconImage shows
 * the image given as android:src in the layout, centred, so it grows from the middle.
 */
public class WhiteListIconView extends FrameLayout {

    public ImageView iconImage;

    public WhiteListIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconImage = new ImageView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.src });
        // Without a src in the layout this is null and the image stays empty.
        iconImage.setImageDrawable(a.getDrawable(0));
        a.recycle();
        addView(iconImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }
}
