// Stand-in for the account keep-alive daemon: keeps nothing and creates no accounts or sync
// adapters.
package com.daemon.accounts;

import android.content.Context;

public class AccountDaemon {

    public static void start(Context context, String serviceName) {
    }
}
