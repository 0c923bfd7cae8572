// Stand-in for the locker SDK's stat callback; the app forwards the event ids to its own logger.
package org.galvalor.sdk.stat;

public interface LockerStatListener {

    void onStat(int eid);
}
