/*
 * Logging entry points; as shown, each call discards its arguments, and the error and warning
 * forms return 0.
 */
package personal.tna.android.app.base;

public class Logger
{
    public static void logInfo(String tag, String message) {
    }

    public static int logError(String tag, String message) {
        return 0;
    }

    public static int logWarning(String tag, String message) {
        return 0;
    }
}
