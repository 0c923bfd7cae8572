// Replacement for the boost page's white-list guide card model.
package com.apusapps.tools.booster.feed.cards.model;

public class GuideCardData extends CardData {

    public CharSequence summary;
    public CharSequence buttonText;
    public int iconRes;
}
