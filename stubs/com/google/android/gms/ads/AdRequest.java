// Stand-in of the ads service's request class, not the real library (which no registry here
// serves): only the members that the app calls. A request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest
{
    private AdRequest()
    {
    }

    public static final class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
