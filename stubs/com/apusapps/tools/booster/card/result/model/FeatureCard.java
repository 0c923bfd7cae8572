// Replacement for the result page's feature card model (the page builds none).
package com.apusapps.tools.booster.card.result.model;

public class FeatureCard extends BaseCard {
}
