// Replacement for the boost page's header card model: stands in for the top area above the feed.
package com.apusapps.tools.booster.feed.cards.model;

import android.app.Activity;

public class HeaderCardData extends CardData {

    /** 0 to 1; 1 once the main view is hidden. */
    public float progress;
    /** The CPU-temperature text. */
    public CharSequence text;
    public Activity host;
    /** Height of the top area, in px. */
    public int height;
}
