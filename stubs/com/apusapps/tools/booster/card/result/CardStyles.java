// Replacement for the result cards' style table: the style id plain result cards use.
package com.apusapps.tools.booster.card.result;

public class CardStyles {

    /** The default look of plain result cards (title, section). */
    public static final int defaultStyle = 0;
}
