// Stand-in for the ad SDK's image asset: its URL and, once fetched, its drawable.
package org.galvalor.stark.nativeads;

import android.graphics.drawable.Drawable;

public class AdImage {
    public String url;
    public Drawable drawable;
}
