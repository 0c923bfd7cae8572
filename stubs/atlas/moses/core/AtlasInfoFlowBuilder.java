// Replacement for the info flow builder of the boost screen. The ad plug-ins are kept for the flow;
// the flow stand-in loads no ads, so it never calls them.
package atlas.moses.core;

import android.content.Context;

import atlas.moses.view.AtlasInfoFlow;

import com.augeapps.common.list.ListItem;
import com.augeapps.fw.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class AtlasInfoFlowBuilder {

    public int layoutRes;
    public Object adProvider;
    public Object resultHandler;
    public Object actionProcessor;
    /** Cards the flow shows until the app sets its own. */
    public final List<ListItem<?>> pendingCards = new ArrayList<ListItem<?>>();

    public AtlasInfoFlowBuilder(Context context, String flowName) {
    }

    /**
     * Inflates layoutRes into view with the pending cards, and calls onReady with this builder on
     * the main looper.
     */
    public AtlasInfoFlowManager build(AtlasInfoFlow view, ResultCallback onReady) {
        return new AtlasInfoFlowManager(view, view.attach(layoutRes, pendingCards, onReady, this));
    }
}
