/*
 * Runnable that SplashActivity posts as its timeout; it shows the content whether or not any ad
 * callback has come.
 */
package personal.tna.android.app.winzapjoy;

class SplashTimeoutTask
    implements Runnable
{

    SplashTimeoutTask(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.showContent();
    }

    final SplashActivity activity;
}
