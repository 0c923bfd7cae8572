// Replacement for the card list's item: one card of the info flow. The app's card factories
// override onCreateView and onBindView to draw their card.
package com.augeapps.common.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ListItem<T> {

    public T data;
    /** The card kind, for factories that draw several kinds of card. */
    public int viewType;

    public ListItem(T data) {
        this.data = data;
    }

    public ListItem(T data, int viewType) {
        this.data = data;
        this.viewType = viewType;
    }

    /**
     * Makes the view of this card; an item that draws nothing shows an empty frame.
     */
    public View onCreateView(ViewGroup parent) {
        return new FrameLayout(parent.getContext());
    }

    /**
     * Shows the card's current data in its view. It runs again on every refresh of the card.
     */
    public void onBindView(View view) {
    }
}
