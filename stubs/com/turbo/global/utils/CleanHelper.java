// Stand-in for the turbo library's CleanHelper: the screens hold it and ask it nothing.
package com.turbo.global.utils;

import android.content.Context;

public class CleanHelper {

    public CleanHelper(Context context) {
    }
}
