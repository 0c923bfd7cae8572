// Replacement for the result page's section card model: a divider before the wide cards.
package com.apusapps.tools.booster.card.result.model;

public class SectionCard extends BaseCard {
}
