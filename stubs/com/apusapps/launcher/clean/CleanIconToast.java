// Replacement for the launcher's clean toast: only its callback marker is used, and it has no
// methods of its own.
package com.apusapps.launcher.clean;

public final class CleanIconToast {

    public interface Callback {
    }

    private CleanIconToast() {
    }
}
