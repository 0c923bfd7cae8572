// Replacement for the info flow view: inflates the flow layout it is given, shows the cards the
// app sets in the layout's RecyclerView and tells the app on the main looper when it is ready.
package atlas.moses.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.augeapps.common.list.ListItem;
import com.augeapps.fw.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class AtlasInfoFlow extends FrameLayout {

    private final List<ListItem<?>> cards = new ArrayList<ListItem<?>>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private CardAdapter adapter;
    private Runnable pendingReady;

    public AtlasInfoFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates layoutRes, lists the given cards in its RecyclerView and posts onReady, which gets
     * the builder. Called by the builders.
     */
    public CardAdapter attach(int layoutRes, List<ListItem<?>> initialCards,
            final ResultCallback onReady, final Object builder) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        recyclerView = findRecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cards.clear();
        cards.addAll(initialCards);
        adapter = new CardAdapter(cards);
        recyclerView.setAdapter(adapter);
        handler.removeCallbacks(pendingReady);
        pendingReady = new Runnable() {
            @Override
            public void run() {
                pendingReady = null;
                onReady.onResult(builder);
            }
        };
        handler.post(pendingReady);
        return adapter;
    }

    /**
     * Drops the cards and the adapter and cancels a ready call that has not run yet.
     */
    public void detach() {
        handler.removeCallbacks(pendingReady);
        pendingReady = null;
        cards.clear();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        adapter = null;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public RecyclerView getAtlasInfoFlowRecyclerView() {
        return recyclerView;
    }

    public void setCards(List<? extends ListItem<?>> list) {
        cards.clear();
        cards.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void insertCard(ListItem<?> item) {
        insertFirstCard(item);
    }

    public void insertFirstCard(ListItem<?> item) {
        cards.add(0, item);
        if (adapter != null) {
            adapter.notifyItemInserted(0);
        }
    }

    /**
     * Puts item in place of the first card, or at the top of an empty list.
     */
    public void replaceFirstCard(ListItem<?> item) {
        if (cards.isEmpty()) {
            insertFirstCard(item);
            return;
        }
        cards.set(0, item);
        if (adapter != null) {
            adapter.notifyItemRemoved(0);
            adapter.notifyItemInserted(0);
        }
    }

    public void removeCard(ListItem<?> item) {
        int position = cards.indexOf(item);
        if (position >= 0) {
            cards.remove(position);
            if (adapter != null) {
                adapter.notifyItemRemoved(position);
            }
        }
    }
}
