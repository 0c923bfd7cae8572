// Stand-in for the emergency ad card model: never built, since its factory serves no ad.
package com.apusapps.tools.booster.card.result.model;

public class EmergencyAdCard extends BaseCard {
}
