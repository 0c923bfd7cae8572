// Replacement for the boost page's tool card model (the page builds none).
package com.apusapps.tools.booster.feed.cards.model;

public class ToolCardData extends CardData {
}
