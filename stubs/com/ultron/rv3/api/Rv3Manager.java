// Stand-in for the privileged kill engine: no such engine exists, so it never takes over the cleaning.
package com.ultron.rv3.api;

import android.content.Context;

import com.ultron.rv3.model.Rv3Session;

public class Rv3Manager {

    public static Rv3Session prepare(Context context) {
        return new Rv3Session();
    }

    /**
     * False: the app's own killer does the cleaning and its summed total stands.
     */
    public static boolean handlesCleaning(Context context, Rv3Session session) {
        return false;
    }
}
