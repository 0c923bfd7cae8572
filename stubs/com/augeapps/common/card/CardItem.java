// Replacement for the boost screen's card item: a ListItem, so both go into the same info flow.
package com.augeapps.common.card;

import com.augeapps.common.list.ListItem;

public class CardItem<T> extends ListItem<T> {

    public CardItem(T data) {
        super(data);
    }

    public CardItem(T data, int viewType) {
        super(data, viewType);
    }
}
