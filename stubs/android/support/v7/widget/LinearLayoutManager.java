// Replacement for the support library's LinearLayoutManager: the vertical layout of RecyclerView,
// answering which item is at the top and which view shows an item.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * Lists are only vertical and never reversed, whereas the library class also supports horizontal
 * and reversed layouts.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /**
     * The first item whose view reaches below the top edge, or -1 when there is none.
     */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.findFirstVisiblePosition();
    }

    public View findViewByPosition(int position) {
        return recyclerView == null ? null : recyclerView.findItemView(position);
    }
}
