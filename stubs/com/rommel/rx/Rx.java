// Stand-in for the Rx helper's set-up: init keeps nothing of the context it is given.
package com.rommel.rx;

import android.content.Context;

public class Rx {

    public static void init(Context ctx) {
    }
}
