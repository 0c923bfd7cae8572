/*
 * An image view that loads URLs without the caller passing an ImageLoader, and that takes its
 * default and error drawables from XML. The constructor reads both drawables from the NetworkImage
 * styleable and fetches the shared loader from ImageLoaderHolder. setImageUrl uses that loader
 * whenever the caller passes null.
 */
package com.cydanex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.cydanex.R;

/**
 * We don't have to pass an ImageLoader to this view.
 */
public class CustomizedNetworkImageView extends NetworkImageView {

    ImageLoader imageLoader = null;

    public CustomizedNetworkImageView(Context context) {
        this(context, null);
    }

    public CustomizedNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Index 0 holds the default drawable and index 1 the error drawable; any that is unset
            // is skipped.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NetworkImage);
            Drawable d = a.getDrawable(0);
            if (d != null) {
                setDefaultImageDrwable(d);
            }

            d = a.getDrawable(1);
            if (d != null) {
                setErrorImageDrawable(d);
            }
            a.recycle();
        }

        imageLoader = ImageLoaderHolder.getInstance(context.getApplicationContext()).imageLoader;
    }

    @Override
    public final void setImageUrl(String url, ImageLoader imageLoader) {
        super.setImageUrl(url,
                ((imageLoader == null) ? CustomizedNetworkImageView.this.imageLoader : imageLoader));
    }
}
