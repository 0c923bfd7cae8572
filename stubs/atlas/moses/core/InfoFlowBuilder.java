// Replacement for the info flow builder of the CPU result screen. The feed plug-ins are kept for
// the flow; the flow stand-in loads no ads, so it never calls them.
package atlas.moses.core;

import android.content.Context;

import atlas.moses.view.AtlasInfoFlow;

import com.augeapps.common.list.ListItem;
import com.augeapps.fw.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowBuilder {

    public int layoutId;
    public Object config;
    public Object cachePolicy;
    public Object adLoader;
    /** Cards the flow shows until the app sets its own. */
    public final List<ListItem<?>> cardStore = new ArrayList<ListItem<?>>();

    public InfoFlowBuilder(Context context, String flowName) {
    }

    /**
     * Inflates layoutId into view with the stored cards, and calls onReady with this builder on the
     * main looper.
     */
    public InfoFlowController build(AtlasInfoFlow view, ResultCallback onReady) {
        return new InfoFlowController(view, view.attach(layoutId, cardStore, onReady, this));
    }
}
