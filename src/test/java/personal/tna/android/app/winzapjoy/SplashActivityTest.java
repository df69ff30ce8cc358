/*
 * Checks the launcher's splash screen. It must open full screen with a logo, and it shows its
 * content only when an ad outcome or a timeout says so. The Start button must open the main
 * screen, and back must finish every activity. Each test builds the splash with create() only, so
 * posted and delayed main-looper work runs only when a test idles the looper. Two helpers handle
 * visibility: one resets the content and logo to their hidden-content state, and the other asserts
 * one state or the other.
 */
package personal.tna.android.app.winzapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.x2.yguidefnafy.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import personal.tna.android.app.base.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    private SplashActivity splash;

    @Before
    public void launch()
    {
        // The stack is cleared before the splash is built, so it holds only activities from this
        // test.
        ActivityStack.clear();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest makes SplashActivity the entry the launcher opens.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Only create() runs, so posted callbacks such as the ad result have not fired yet and the
        // content starts hidden.
        splash = Robolectric.buildActivity(SplashActivity.class, intent).create().get();
    }

    /**
     * Puts the views back to the logo state, so each later outcome can be seen to show the content
     * again.
     */
    private void hideContent()
    {
        splash.findViewById(R.id.content).setVisibility(View.GONE);
        splash.findViewById(R.id.logo_image).setVisibility(View.VISIBLE);
    }

    private void assertContentShown(boolean shown)
    {
        assertEquals(shown ? View.VISIBLE : View.GONE, splash.findViewById(R.id.content).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, splash.findViewById(R.id.logo_image).getVisibility());
    }

    @Test
    public void opensFullscreenWithLogoThenShowsContentWhenTheAdRequestFails()
    {
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The flag is one bit of the window attributes, so it is tested with a mask.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View root = splash.findViewById(R.id.rootview);
        assertEquals(splash.getResources().getColor(R.color.window_background_color),
            ((ColorDrawable)root.getBackground()).getColor());
        assertContentShown(false);

        // Runs the ad failure that the banner posts on the main looper; that outcome shows the
        // content.
        shadowOf(Looper.getMainLooper()).idle();
        assertContentShown(true);
        // getCreatedFromResId tells which resource the new background drawable was loaded from.
        assertEquals(R.drawable.splash_background, shadowOf(root.getBackground()).getCreatedFromResId());
    }

    @Test
    public void showsContentAfterTimeoutAndOnEveryAdOutcomeButOpened()
    {
        // Uses up the ad failure first, so after the reset only the timeout can show the content.
        shadowOf(Looper.getMainLooper()).idle();
        hideContent();
        // 4999 ms after the delay was posted the content is still hidden; one more millisecond
        // reaches 5000 and it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertContentShown(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertContentShown(true);

        // A separate listener on the same splash lets each ad callback be called directly.
        SplashAdListener listener = new SplashAdListener(splash);
        hideContent();
        // An opened ad leaves the content hidden.
        listener.onAdOpened();
        assertContentShown(false);
        // Loaded, closed and left-application are each checked from the hidden state.
        for(Runnable callback : new Runnable[] {listener::onAdLoaded, listener::onAdClosed,
            listener::onAdLeftApplication})
        {
            hideContent();
            callback.run();
            assertContentShown(true);
        }
    }

    @Test
    public void startButtonOpensMainAndFinishesSplash()
    {
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup)splash.findViewById(R.id.content)).getChildAt(0).performClick();
        // The click must ask for MainActivity and finish the splash in the same step.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backFinishesEveryActivity()
    {
        // A main screen built in the same test joins the stack, so back on the splash must finish
        // both.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.isFinishing());
        assertTrue(main.isFinishing());
    }
}
