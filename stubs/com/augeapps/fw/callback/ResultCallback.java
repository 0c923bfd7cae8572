// Replacement for the framework's result callback: the info flow calls it with its builder when ready.
package com.augeapps.fw.callback;

public interface ResultCallback {
    void onResult(Object result);
}
