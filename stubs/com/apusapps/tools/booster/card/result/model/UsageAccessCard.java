// Replacement for the result page's usage-access card model; its listeners request the access.
package com.apusapps.tools.booster.card.result.model;

public class UsageAccessCard extends BaseCard {
}
