// Replacement for the result page's charging-locker card model.
package com.apusapps.tools.booster.card.result.model;

public class ChargingLockerCard extends BaseCard {

    public CharSequence title;
    /** Whether the action button is shown; false once the locker is on. */
    public boolean showAction;
    /** The page the card stands on: 1 boost page, 2 CPU result page. */
    public int state;
}
