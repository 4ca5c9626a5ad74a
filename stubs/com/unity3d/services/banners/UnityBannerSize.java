// Plain stand-in for Unity Ads, which this build cannot have: a banner size.
package com.unity3d.services.banners;

public class UnityBannerSize {

    public UnityBannerSize(int width, int height) {
    }
}
