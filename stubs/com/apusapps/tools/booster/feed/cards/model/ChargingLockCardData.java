// Replacement for the boost page's charging-lock card model.
package com.apusapps.tools.booster.feed.cards.model;

public class ChargingLockCardData extends CardData {

    /** Whether the button is shown; false once the locker is on. */
    public boolean showButton;
    /** The page the card stands on: 1 boost page, 2 CPU result page. */
    public int state;
}
