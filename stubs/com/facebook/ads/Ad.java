// Plain stand-in for Audience Network (Facebook ads), which this build cannot have: the common type of its ads.
package com.facebook.ads;

public interface Ad {
}
