// Stand-in for the launcher's network image view, used by CleanResultView's ad area: shows the
// placeholder and loads nothing (only a filled ad would give it a URL, and none fills).
package com.apusapps.launcher.clean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RemoteImageView extends ImageView {

    public RemoteImageView(Context context) {
        super(context);
    }

    public void loadImage(String url, Drawable placeholder) {
        setImageDrawable(placeholder);
    }
}
