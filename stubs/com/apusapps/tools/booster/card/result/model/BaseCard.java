// Replacement for the result-card base model: the fields every result card shares.
package com.apusapps.tools.booster.card.result.model;

import android.view.View;

public abstract class BaseCard {

    /** Click on the whole card. */
    public View.OnClickListener clickListener;
    /** Click on the card's action button. */
    public View.OnClickListener actionListener;
    /** One of CardStyles. */
    public int style;
}
