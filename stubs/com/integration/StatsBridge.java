// Stand-in for the bridge that passes ad-SDK stats on: sends nothing and counts nothing.
package com.integration;

import android.os.Bundle;

public final class StatsBridge {

    private StatsBridge() {
    }

    public static void log(int eid, Bundle params) {
    }
}
