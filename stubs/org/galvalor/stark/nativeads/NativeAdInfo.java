// Stand-in for the ad SDK's native ad assets as NativeAdWrapper.getAdInfo() gives them.
package org.galvalor.stark.nativeads;

public class NativeAdInfo {
    public Object adObject;
    public AdImage mainImage;
    public AdImage iconImage;
    public String title;
    public String text;
    public String callToAction;
}
