// Stand-in for the logic library's manager: one singleton holding the operator; the config and
// context are not kept.
package org.guru;

import android.content.Context;

import org.guru.core.GuruLibOperator;

public class GuruManager {

    private static final GuruManager instance = new GuruManager();

    /** Null until the app sets one; an operator already set is kept. */
    public GuruLibOperator operator;

    private GuruManager() {
    }

    public static GuruManager getInstance() {
        return instance;
    }

    public static void init(Object guruConfig) {
    }

    public static void attachContext(Context appContext) {
    }
}
