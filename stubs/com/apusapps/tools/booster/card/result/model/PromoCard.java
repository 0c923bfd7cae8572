// Stand-in for the cross-promotion card model: never built, since its factory has no promotion.
package com.apusapps.tools.booster.card.result.model;

public class PromoCard extends BaseCard {
}
