// Stand-in for the shuffle module's load callback. Only the failure path exists: no ad, so the
// dot stays hidden and no load time is stored.
package com.freeswipe.shuffle;

import com.freeswipe.shuffle.ads.ShuffleAdCallback;
import com.freeswipe.shuffle.ads.ShuffleAdCallbacks;
import com.freeswipe.shuffle.widget.ShuffleView;

public class ShuffleAdLoadListener {
    private final ShuffleView shuffleView;

    public ShuffleAdLoadListener(ShuffleManager manager, ShuffleView shuffleView) {
        this.shuffleView = shuffleView;
    }

    public void onAdFailed() {
        shuffleView.dotState = 0;
        shuffleView.hideDot();
        ShuffleAdCallback callback = ShuffleAdCallbacks.callback;
        if (callback != null) {
            callback.onLoadFailed();
        }
    }
}
