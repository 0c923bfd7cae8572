// Replacement for the info flow's card adapter: gives each card its own view in the list and
// re-binds a card when the app changed it.
package atlas.moses.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.augeapps.common.list.ListItem;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    private final List<ListItem<?>> cards;

    CardAdapter(List<ListItem<?>> cards) {
        this.cards = cards;
    }

    /**
     * Every card makes its own view, so the view type is the card's position when its view is made.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(cards.get(viewType).onCreateView(parent));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        cards.get(position).onBindView(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Re-binds the card's view; nothing happens when the card is not in the list.
     */
    public void refreshCard(ListItem<?> item) {
        int position = cards.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void updateCard(ListItem<?> item) {
        refreshCard(item);
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        CardHolder(View itemView) {
            super(itemView);
        }
    }
}
