// Stand-in for Facebook Audience Network: as with no ad server, every load fails with no fill,
// heard by the listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {

    private Listener mListener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    /**
     * Context, placement and count are ignored here.
     */
    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onAdError(new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            }
        });
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
