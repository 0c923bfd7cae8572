// Replacement for the result page's headline card model.
package com.apusapps.tools.booster.card.result.model;

public class TitleCard extends BaseCard {

    /** The temperature drop (styled) or the "cannot drop" text. */
    public CharSequence title;
    public CharSequence subtitle;
}
