/*
 * Runs the app under Robolectric with native drawing so real pixels are produced. It follows the
 * user's path: it opens the package's launch intent, lets the splash screen's delayed work run,
 * and clicks the first child of the splash content. It then opens the activity that click asked
 * for. The launch helper builds each activity from its intent, and the save helper renders each
 * window to a PNG under target/screens. At the end it prints the address the main WebView was
 * asked to load.
 */
package personal.tna.android.app.winzapjoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.x2.yguidefnafy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone's launcher does and saves a picture of each screen. It checks nothing,
 * so the plain test run leaves it out: run it with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher
{
    @Test
    public void start() throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent names whichever activity the manifest marks as the
        // entry point, so that is the screen captured first.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Advances the main looper's clock by 5000 ms, so posted and delayed tasks run and the
        // splash content is showing before the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        save(splash, "splash");
        ((ViewGroup)splash.findViewById(R.id.content)).getChildAt(0).performClick();
        // The click only records the intent it passed to startActivity; Robolectric does not open
        // that activity itself, so it is built here from the recorded intent.
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        save(main, "main");
        // ShadowWebView records the address instead of fetching it, so this shows what the main
        // screen asked for even with no network.
        System.out.println("Loaded: " + shadowOf((WebView)main.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static Activity launch(Intent intent) throws Exception
    {
        // The class comes from the intent's component name, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before it is drawn.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, String name) throws Exception
    {
        View view = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException when the decor view still has zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // The path is relative to the working directory; mkdirs returns false when the folder
        // already exists, which is harmless here.
        file.getParentFile().mkdirs();
        try(FileOutputStream out = new FileOutputStream(file))
        {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
