// Stand-in for the call-show feature's stat callback; the app forwards the event ids.
package org.enceladus.callshow.callback;

public interface CallShowStatListener {

    void onStat(int eid);
}
