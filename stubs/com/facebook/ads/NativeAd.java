// Stand-in for Facebook Audience Network: a native ad, never filled here.
package com.facebook.ads;

public class NativeAd {
}
