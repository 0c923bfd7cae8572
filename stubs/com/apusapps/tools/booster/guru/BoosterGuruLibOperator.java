// Stand-in for the app's logic-library operator: starts nothing and keeps the client id it is given.
package com.apusapps.tools.booster.guru;

import android.content.Context;

import org.guru.core.GuruLibOperator;

public class BoosterGuruLibOperator extends GuruLibOperator {

    public final Context context;
    public final BoosterGuruHandler handler;
    public final BoosterGuruFactory factory;
    public String clientId;

    public BoosterGuruLibOperator(Context context, BoosterGuruHandler handler, BoosterGuruFactory factory) {
        this.context = context;
        this.handler = handler;
        this.factory = factory;
    }

    @Override
    public void start() {
    }

    @Override
    public void updateClientId(String clientId) {
        this.clientId = clientId;
    }
}
