// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the banner view that the
// layouts hold. It takes the request that a screen hands it and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void loadAd(AdRequest request)
    {
        // Only keeps the request, which tests read back by reflection. The SDK's AdView instead
        // fetches and displays an ad.
        this.request = request;
    }
}
