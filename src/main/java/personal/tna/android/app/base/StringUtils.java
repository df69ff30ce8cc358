/*
 * Null-safe emptiness test: true for null or zero length, while whitespace counts as content.
 */
package personal.tna.android.app.base;

public class StringUtils
{
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
