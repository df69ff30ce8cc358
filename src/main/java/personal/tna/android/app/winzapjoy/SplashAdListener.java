package personal.tna.android.app.winzapjoy;

import com.google.android.gms.ads.AdListener;

import personal.tna.android.app.base.Logger;

/**
 * Every callback except b calls showContent, so the content appears whatever the ad outcome.
 */
class SplashAdListener extends AdListener
{

    SplashAdListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a()
    {
        super.a();
        activity.showContent();
        Logger.logInfo("SplashActivity", "onAdLoaded................");
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        activity.showContentOnAdFailure();
        Logger.logInfo("SplashActivity", "onAdFailedToLoad................");
    }

    @Override
    public void b()
    {
        super.b();
        Logger.logInfo("SplashActivity", "onAdOpened................");
    }

    @Override
    public void c()
    {
        super.c();
        activity.showContent();
        Logger.logInfo("SplashActivity", "onAdClosed................");
    }

    @Override
    public void d()
    {
        super.d();
        activity.showContent();
        Logger.logInfo("SplashActivity", "onAdLeftApplication................");
    }

    final SplashActivity activity;
}
