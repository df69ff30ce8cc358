// Stand-in of the ads service's listener, not the real library: the callbacks that the app
// overrides, each doing nothing here. a: loaded, b: opened, c: closed, d: left the application.
package com.google.android.gms.ads;

public class AdListener
{
    public void a()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }

    public void b()
    {
    }

    public void c()
    {
    }

    public void d()
    {
    }
}
