// Replacement for the boost page's feature card model: title and listeners come from FeatureCards.
package com.apusapps.tools.booster.feed.cards.model;

public class FeatureCardData extends CardData {
}
