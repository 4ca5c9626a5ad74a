// Plain stand-in for Audience Network (Facebook ads), which this build cannot have: the native ad type, of which none is ever made.
package com.facebook.ads;

public class NativeAd implements Ad {
}
