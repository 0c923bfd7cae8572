// Replacement for the shuffle module's entry icon: an icon with a red-dot badge in its top corner.
package com.freeswipe.shuffle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.freeswipe.shuffle.RedDotDrawable;
import com.freeswipe.shuffle.ShuffleManager;
import com.freeswipe.shuffle.util.DensityUtils;

public class ShuffleView extends FrameLayout {
    /** 0: no dot; 1: a dot is pending until the icon is prepared; 2: first launch, dot shown. */
    public int dotState;
    public ImageView iconView;
    public ImageView dotView;
    public int filterColor;
    public PorterDuff.Mode filterMode = PorterDuff.Mode.SRC_IN;
    public Bitmap iconBitmap;
    public boolean iconReady;
    private Drawable iconDrawable;

    public ShuffleView(Context context) {
        this(context, null);
    }

    public ShuffleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int dotSize = DensityUtils.dpToPx(context, 8.0F);
        dotView = new ImageView(context);
        dotView.setImageDrawable(new RedDotDrawable(Color.RED));
        dotView.setVisibility(GONE);
        addView(dotView, new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.RIGHT));
    }

    /** Tints the icon; a FrameLayout has no colour filter of its own. */
    public void setColorFilter(int color) {
        filterColor = color;
        iconView.setColorFilter(color, filterMode);
    }

    public void setIconDrawable(Drawable drawable) {
        iconDrawable = drawable;
        iconReady = false;
        iconView.setImageDrawable(drawable);
    }

    /**
     * Draws the icon into iconBitmap and marks it ready; a pending dot is shown then. Without a
     * size (no intrinsic size and not laid out yet) it waits for onSizeChanged.
     */
    public void prepareIcon() {
        if (iconDrawable == null) {
            return;
        }
        int width = iconDrawable.getIntrinsicWidth() > 0 ? iconDrawable.getIntrinsicWidth() : getWidth();
        int height = iconDrawable.getIntrinsicHeight() > 0 ? iconDrawable.getIntrinsicHeight() : getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        iconBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect oldBounds = iconDrawable.copyBounds();
        iconDrawable.setBounds(0, 0, width, height);
        iconDrawable.draw(new Canvas(iconBitmap));
        iconDrawable.setBounds(oldBounds);
        iconReady = true;
        if (dotState != 0) {
            showDot();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!iconReady) {
            prepareIcon();
        }
    }

    /** Shows the dot and stores the time, which the dot interval is measured from. */
    public void showDot() {
        dotView.setVisibility(VISIBLE);
        getContext().getSharedPreferences(ShuffleManager.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("last_show_dot_time", System.currentTimeMillis()).apply();
    }

    public void hideDot() {
        dotView.setVisibility(GONE);
    }
}
