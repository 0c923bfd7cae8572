// Stand-in for the account keep-alive daemon: remembers the service it should keep alive and
// creates no accounts or sync adapters.
package com.daemon.accounts;

import android.content.Context;

public class AccountDaemon {

    private static volatile String serviceClassName;

    public static void start(Context context, String serviceName) {
        serviceClassName = serviceName;
    }
}
