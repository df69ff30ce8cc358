/*
 * Keeps a static registry of live activities plus the one last resumed, and offers network and
 * settings helpers. BaseActivity pushes each activity on create, removes it on destroy and marks
 * it current on resume, so finishAll can end every screen at once.
 */
package personal.tna.android.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.ArrayList;

public class ActivityStack
{
    private static ArrayList<Activity> activities = new ArrayList<Activity>();
    private static Activity currentActivity;

    /**
     * Finishes every registered activity, then empties the list; later onDestroy calls to remove
     * find nothing, which ArrayList.remove ignores.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        clear();
    }

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only for an active network that is connected or connecting; a missing service or no
        // active network yields false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static void clear() {
        activities.clear();
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
        // Compared by identity, so removing a background activity leaves the current one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static void openWirelessSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static void setCurrent(Activity activity) {
        currentActivity = activity;
    }
}
