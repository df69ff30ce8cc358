/*
 * Forwards ad lifecycle callbacks to SplashActivity and logs each through Logger.
 */
package personal.tna.android.app.winzapjoy;

import com.google.android.gms.ads.AdListener;

import personal.tna.android.app.base.Logger;

/**
 * Every callback except onAdOpened calls showContent, so the content appears whatever the ad
 * outcome.
 */
class SplashAdListener extends AdListener
{

    SplashAdListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        activity.showContent();
        Logger.logInfo("SplashActivity", "onAdLoaded................");
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        // Goes through showContentOnAdFailure, which just calls showContent.
        activity.showContentOnAdFailure();
        Logger.logInfo("SplashActivity", "onAdFailedToLoad................");
    }

    @Override
    public void onAdOpened()
    {
        // An ad opening leaves the splash as it is; content shows once the ad closes or leaves the
        // app.
        super.onAdOpened();
        Logger.logInfo("SplashActivity", "onAdOpened................");
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        activity.showContent();
        Logger.logInfo("SplashActivity", "onAdClosed................");
    }

    @Override
    public void onAdLeftApplication()
    {
        super.onAdLeftApplication();
        activity.showContent();
        Logger.logInfo("SplashActivity", "onAdLeftApplication................");
    }

    final SplashActivity activity;
}
