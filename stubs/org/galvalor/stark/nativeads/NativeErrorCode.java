// Stand-in for the ad SDK's native ad failure reasons. The stand-in loaders only ever report
// NETWORK_NO_FILL.
package org.galvalor.stark.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
