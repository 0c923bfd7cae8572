// Replacement for the support library's RecyclerView: a vertical scrolling list that holds one
// view per adapter item (made by the adapter's onCreateViewHolder/onBindViewHolder), applies the
// adapter's notify calls at once and reports scrolls to its listeners.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ScrollView and keeps one view for every item, whereas the library's RecyclerView extends
 * ViewGroup and recycles a few views while scrolling.
 */
public class RecyclerView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final LinearLayout itemLayout;
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean touching;
    private boolean jumping;
    private int pendingPosition = -1;
    // A scroll that has not moved for this long has come to rest.
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            setScrollState(SCROLL_STATE_IDLE);
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.recyclerView = null;
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.recyclerView = this;
        }
        rebuild();
    }

    /**
     * Changes are applied at once, so there are no item animations to set.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Brings the item at position to the top on the next layout.
     */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition >= 0) {
            int position = pendingPosition;
            pendingPosition = -1;
            if (position < itemLayout.getChildCount()) {
                jumping = true;
                scrollTo(0, itemLayout.getChildAt(position).getTop());
                jumping = false;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            removeCallbacks(settleCheck);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (scrollState != SCROLL_STATE_IDLE) {
                // The library reports IDLE when its fling scroller stops. Here IDLE comes 100 ms
                // after the last movement or lift.
                postDelayed(settleCheck, 100);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A jump from scrollToPosition reports the move but no drag or fling, as the library does.
        if (!jumping) {
            setScrollState(touching ? SCROLL_STATE_DRAGGING : SCROLL_STATE_SETTLING);
            removeCallbacks(settleCheck);
            if (!touching) {
                postDelayed(settleCheck, 100);
            }
        }
        for (int i = scrollListeners.size() - 1; i >= 0; i--) {
            scrollListeners.get(i).onScrolled(this, l - oldl, t - oldt);
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                scrollListeners.get(i).onScrollStateChanged(this, state);
            }
        }
    }

    int findFirstVisiblePosition() {
        int top = getScrollY();
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            if (itemLayout.getChildAt(i).getBottom() > top) {
                return i;
            }
        }
        return -1;
    }

    View findItemView(int position) {
        return position >= 0 && position < itemLayout.getChildCount()
                ? itemLayout.getChildAt(position) : null;
    }

    void rebuild() {
        itemLayout.removeAllViews();
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            insertItem(i);
        }
    }

    @SuppressWarnings("unchecked")
    void insertItem(int position) {
        // A holder is created for every position and never reused, unlike the library's recycled
        // pool.
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        holders.add(position, holder);
        itemLayout.addView(holder.itemView, position);
    }

    @SuppressWarnings("unchecked")
    void bindItem(int position) {
        if (position >= 0 && position < holders.size()) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    void removeItem(int position) {
        if (position >= 0 && position < holders.size()) {
            holders.remove(position);
            itemLayout.removeViewAt(position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Throws away every view and creates new holders at once, whereas the library rebinds its
         * existing holders on the next layout.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                // Rebinds synchronously in the notify call, where the library defers the rebind to
                // the next layout pass and animates the change.
                recyclerView.bindItem(position);
            }
        }

        public final void notifyItemInserted(int position) {
            if (recyclerView != null) {
                // The new item is created and bound at once, with no layout pass or insert
                // animation as in the library. Items after it are not rebound.
                recyclerView.insertItem(position);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                // The view is removed immediately, with no removal animation as in the library.
                recyclerView.removeItem(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        /**
         * Holds only the back reference. The library's LayoutManager measures and places the
         * children itself.
         */
        RecyclerView recyclerView;
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
