// Stand-in for Google Mobile Ads (not served here): the callbacks that the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
