// Stand-in for the Mobile Ads banner view: an empty layout that draws no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize size) {}

    /** Loads an ad: none is served here. */
    public void loadAd(AdRequest request) {}

    public void destroy() {}

    public void pause() {}

    public void resume() {}
}
