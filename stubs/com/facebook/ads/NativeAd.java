// Stand-in for the Facebook native ad object. It only arrives inside an ad's assets, which the
// stand-in loaders never fill, so nothing makes one.
package com.facebook.ads;

/**
 * Has no members, unlike Facebook's NativeAd, which loads an ad.
 */
public class NativeAd {
}
