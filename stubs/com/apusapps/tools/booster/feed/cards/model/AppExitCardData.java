// Replacement for the boost page's usage-access (app exit) card model; its listeners request the access.
package com.apusapps.tools.booster.feed.cards.model;

public class AppExitCardData extends CardData {
}
