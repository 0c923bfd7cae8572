// Replacement for the app's bridge to the kill engine: the engine keeps it, and nothing asks it
// anything.
package com.apus.ultron.adapter;

public class UltronAdapter {

    public UltronAdapter() {
    }
}
