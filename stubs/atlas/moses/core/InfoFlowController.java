// Replacement for the CPU result screen's info flow handle: its card adapter, and the tear-down.
package atlas.moses.core;

import atlas.moses.view.AtlasInfoFlow;
import atlas.moses.view.CardAdapter;

public class InfoFlowController {

    public final CardAdapter adapter;
    private final AtlasInfoFlow view;

    InfoFlowController(AtlasInfoFlow view, CardAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    public void destroy() {
        view.detach();
    }
}
