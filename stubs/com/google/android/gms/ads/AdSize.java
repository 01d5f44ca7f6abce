// Stand-in for Google Mobile Ads (not served here): a banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
