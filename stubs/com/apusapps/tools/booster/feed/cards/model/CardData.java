// Replacement for the feed-card base model: the fields every boost-page card shares.
package com.apusapps.tools.booster.feed.cards.model;

import android.view.View;

public abstract class CardData {

    public CharSequence title;
    /** Click on the whole card. */
    public View.OnClickListener cardClickListener;
    /** Click on the card's button. */
    public View.OnClickListener buttonClickListener;
}
