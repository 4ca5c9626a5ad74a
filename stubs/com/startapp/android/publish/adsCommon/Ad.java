// Plain stand-in for the StartApp SDK, which this build cannot have: the ad type its display callbacks name; none is ever made.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
