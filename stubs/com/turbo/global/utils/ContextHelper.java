// Stand-in for the turbo library's ContextHelper: the screens hold it and ask it nothing.
package com.turbo.global.utils;

import android.content.Context;

public class ContextHelper {

    public ContextHelper(Context context) {
    }
}
