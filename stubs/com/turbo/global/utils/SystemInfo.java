// Stand-in for the turbo library's system info: the one-tap clean screen creates it and reads
// nothing from it.
package com.turbo.global.utils;

import android.content.Context;

public class SystemInfo {

    public SystemInfo(Context context) {
    }
}
