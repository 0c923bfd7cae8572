// Stand-in for the app's callback to the bundle host; no bundle ever calls it.
package com.integration;

public class BundleCallback {
}
