// Stand-in for the stat SDK's callback.
package com.tools.athene.stat;

public interface AtheneStatListener {
    void onStat(int eid);
}
