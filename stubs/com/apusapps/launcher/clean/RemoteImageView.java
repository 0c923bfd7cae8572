// Replacement for the launcher's network image view, used by CleanResultView's ad area: loads a
// picture from a URL off the main thread and shows it.
package com.apusapps.launcher.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.interlaken.common.thread.ThreadPool;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RemoteImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;

    public RemoteImageView(Context context) {
        super(context);
    }

    /** Shows the placeholder until the picture arrives. A later call wins over an earlier one. */
    public void loadImage(final String url, Drawable placeholder) {
        this.url = url;
        setImageDrawable(placeholder);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && url.equals(RemoteImageView.this.url)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
