// Stand-in for the app-exit feature's stat callback; the app forwards the event ids.
package org.enceladus.appexit.base;

public interface AppExitStatListener {

    void onStat(int eid);
}
