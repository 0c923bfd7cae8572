// Replacement for the kill engine's boost config: the values BoostConfigStore keeps.
package com.ultron.rv3.model;

public class BoostConfig {
    /** When the last cool-down boost was started, in ms since the epoch; 0 when never. */
    public long lastBoostTime;
}
