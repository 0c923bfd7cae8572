// Stand-in for the logic library's operator: the app's operator extends it; nothing here talks to a server.
package org.guru.core;

public abstract class GuruLibOperator {

    /** Starts the logic library. */
    public abstract void start();

    /** Hands a new client id to the library; null is allowed. */
    public abstract void updateClientId(String clientId);
}
