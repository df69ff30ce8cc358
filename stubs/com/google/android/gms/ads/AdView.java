// Stand-in of the ads service's banner view, not the real library: no ads are served here, so a
// request ends as one without an ad does, with the listener told from the main looper that the
// load failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run()
            {
                if(listener != null)
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void destroy()
    {
        listener = null;
    }

    public void pause()
    {
    }

    public void resume()
    {
    }
}
