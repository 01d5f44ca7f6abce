// Stand-in for Facebook Audience Network: renders a native ad as an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    /**
     * The ad and type are ignored.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
