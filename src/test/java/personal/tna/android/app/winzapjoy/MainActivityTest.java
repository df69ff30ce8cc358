/*
 * Checks the main screen through Robolectric, reaching it as the user does: through the splash
 * Start button. Shared helpers let tests follow links and press back. Other helpers remove the
 * network or read the start address from assets. The activity controller is kept so tests can
 * drive lifecycle steps such as pause, restart, recreate and destroy. ShadowWebView never fetches
 * anything, so tests look at the URLs it recorded, the history entries pushed by hand, and the
 * counts of goBack, resume and destroy calls.
 */
package personal.tna.android.app.winzapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.x2.yguidefnafy.R;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import personal.tna.android.app.base.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Only passed to the WebViewClient and recorded by the shadow; it is never fetched.
     */
    private static final String LINK = "https://example.org/next";

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private WebView webView;

    @Before
    public void clearStack()
    {
        // Static state outlives each test in the same JVM, so the stack is reset before every
        // test.
        ActivityStack.clear();
    }

    /** Opens the main screen the way the user does: the splash's Start button. */
    private void open()
    {
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
            app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Runs the splash's posted ad callback, which reveals the content holding the Start
        // button; before that the content is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup)splash.findViewById(R.id.content)).getChildAt(0).performClick();
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
        webView = main.findViewById(R.id.webView);
        // ShadowWebView does not add loadUrl calls to its history, so the start page is pushed
        // here; with no network nothing was loaded and the history stays empty.
        if(web().getLastLoadedUrl() != null)
            web().pushEntryToHistory(web().getLastLoadedUrl());
    }

    /** Follows a link; the page joins the history as in a real WebView. */
    private void follow(String url)
    {
        // Returning true means the app's client took the link itself; the next test shows it loads
        // the link into the same WebView.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(webView, url));
        web().pushEntryToHistory(url);
    }

    private ShadowWebView web()
    {
        return shadowOf(webView);
    }

    private void back()
    {
        // Calls onKeyDown directly, so only the activity's own key handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private NetworkInfo disconnect()
    {
        ConnectivityManager connectivity = (ConnectivityManager)RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how "offline" is shown to the app; the old value is returned so
        // a test can restore it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    private String startAddress() throws Exception
    {
        try(InputStream in = main.getAssets().open("link.txt"))
        {
            // Reads the raw bytes with the default charset and does not trim them.
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void loadsTheAddressFromLinkTxtWithJavaScriptAndZoom() throws Exception
    {
        open();
        assertEquals(startAddress().trim(), web().getLastLoadedUrl());
        // Both equalities together require link.txt to have no surrounding whitespace and the
        // loaded address to match it exactly.
        assertEquals(startAddress(), web().getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
    }

    @Test
    public void followedLinkLoadsInTheSameWebView()
    {
        open();
        follow(LINK);
        assertEquals(LINK, web().getLastLoadedUrl());
    }

    @Test
    public void progressDialogShowsOnPageStartAndGoesOnFinishOrError()
    {
        open();
        WebViewClient client = web().getWebViewClient();
        // The dialog must appear when a page starts and disappear both on finish and on the error
        // callback with an int code.
        client.onPageStarted(webView, LINK, null);
        assertTrue(main.progressDialog.isShowing());
        client.onPageFinished(webView, LINK);
        assertFalse(main.progressDialog.isShowing());
        client.onPageStarted(webView, LINK, null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "lookup", LINK);
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void withoutNetworkWifiButtonOpensSettingsAndTheReturnLoads() throws Exception
    {
        NetworkInfo network = disconnect();
        open();
        // Offline, nothing is loaded at open and the dialog is shown instead.
        assertNull(web().getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the posted dismissal and the settings start run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        shadowOf((ConnectivityManager)main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        // The return from settings is played out as a full stop and restart; once the network is
        // back, that path must load the start address.
        controller.pause().stop().restart().start().resume();
        assertEquals(startAddress(), web().getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkCloseOrCancelGoesBack()
    {
        disconnect();
        open();
        ((AlertDialog)ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close button makes back run; with no page in the history, this finishes the
        // activity.
        assertTrue(main.isFinishing());

        // Builds a fresh splash and main screen, so main and controller now refer to the new ones.
        open();
        // Cancelling the dialog instead of clicking a button must end the same way as close.
        ShadowAlertDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backStepsThroughHistoryThenFinishesEveryActivity()
    {
        open();
        follow(LINK);
        back();
        // With two history entries, the first back calls goBack once and keeps the activity open.
        assertEquals(1, web().getGoBackInvocations());
        assertFalse(main.isFinishing());
        back();
        // The count staying at 1 shows the second back found no earlier page and finished the
        // activity instead.
        assertEquals(1, web().getGoBackInvocations());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pageIsKeptOnResumeAndRotation()
    {
        open();
        follow(LINK);
        // A pause and resume must keep the followed page and pass onResume on to the WebView.
        controller.pause().resume();
        assertEquals(LINK, web().getLastLoadedUrl());
        assertTrue(web().wasOnResumeCalled());

        // recreate builds a new activity instance, so the field and the WebView are fetched again
        // before checking that the page survived.
        main = controller.recreate().get();
        webView = main.findViewById(R.id.webView);
        assertEquals(LINK, web().getLastLoadedUrl());
    }

    @Test
    public void destroyReleasesViewsAndLeavesActivityStack()
    {
        open();
        ViewGroup root = main.findViewById(R.id.rootview);
        // Runs every lifecycle step through to destroy; afterwards the WebView must be destroyed
        // and the root layout left empty.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertTrue(web().wasDestroyCalled());
        assertEquals(0, root.getChildCount());
        ActivityStack.finishAll();
        // finishAll no longer reaches main, which shows destroy removed it from the stack.
        assertFalse(main.isFinishing());
    }
}
