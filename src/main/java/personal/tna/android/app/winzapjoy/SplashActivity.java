/*
 * Splash screen that starts with a logo on a plain color, requests a banner ad and posts a
 * five-second timeout. showContent swaps the logo for the content view and sets the splash
 * background; the ad listener and the timeout both call it, and since it only sets visibility and
 * background, repeated calls leave the same state. The start button opens MainActivity and
 * finishes the splash, while back finishes all activities.
 */
package personal.tna.android.app.winzapjoy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.x2.yguidefnafy.R;

import personal.tna.android.app.base.ActivityStack;

public class SplashActivity extends LPActivity
{

    public SplashActivity()
    {
        // Holds this activity but is attached to the ad view only in onCreate.
        adListener = new SplashAdListener(this);
    }

    final void showContent()
    {
        logoImage.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        rootView.setBackgroundResource(R.drawable.splash_background);
    }

    final void showContentOnAdFailure()
    {
        showContent();
    }

    /**
     * Public with a single View parameter, the shape a handler named by android:onClick in a
     * layout must have.
     */
    public void OnStartButtonClick(View view)
    {
        startActivity(new Intent(getContext(), MainActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_splash;
    }

    @Override
    public void onBackPressed()
    {
        ActivityStack.finishAll();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        rootView = findViewById(R.id.rootview);
        rootView.setBackgroundColor(getResources().getColor(R.color.window_background_color));
        logoImage = findViewById(R.id.logo_image);
        contentView = findViewById(R.id.content);
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(adListener);
        // This Handler uses the main thread's looper, so the task touches views on the UI thread;
        // 5000 ms caps how long the logo waits for an ad callback.
        new Handler().postDelayed(new SplashTimeoutTask(this), 5000L);
    }

    @Override
    protected void onDestroy()
    {
        if(adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        if(adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(adView != null)
            adView.resume();
    }

    private View rootView;
    private View logoImage;
    private View contentView;
    private AdView adView;
    private AdListener adListener;
}
