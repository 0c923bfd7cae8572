// Replacement for the result page's boost suggestion card model.
package com.apusapps.tools.booster.card.result.model;

public class BoostCard extends BaseCard {

    public CharSequence label;
    public CharSequence title;
    public CharSequence actionText;
}
