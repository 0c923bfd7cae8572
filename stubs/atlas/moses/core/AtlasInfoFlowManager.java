// Replacement for the boost screen's info flow handle: its card adapter, and the tear-down.
package atlas.moses.core;

import atlas.moses.view.AtlasInfoFlow;
import atlas.moses.view.CardAdapter;

public class AtlasInfoFlowManager {

    public final CardAdapter cardAdapter;
    private final AtlasInfoFlow view;

    AtlasInfoFlowManager(AtlasInfoFlow view, CardAdapter cardAdapter) {
        this.view = view;
        this.cardAdapter = cardAdapter;
    }

    public void destroy() {
        view.detach();
    }
}
