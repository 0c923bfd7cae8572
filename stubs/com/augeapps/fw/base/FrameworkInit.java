// Stand-in for the framework's set-up: init keeps nothing of the context it is given.
package com.augeapps.fw.base;

import android.content.Context;

public class FrameworkInit {

    public static void init(Context ctx) {
    }
}
