// Stand-in of the ads service's listener, not the real library: the callbacks that the app
// overrides, each doing nothing here.
package com.google.android.gms.ads;

public class AdListener
{
    public void onAdLoaded()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }

    public void onAdOpened()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdLeftApplication()
    {
    }
}
