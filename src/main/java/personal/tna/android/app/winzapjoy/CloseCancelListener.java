/*
 * Sends a cancel of the connection dialog to MainActivity.onBackPressed, which steps back in web
 * history or finishes every activity.
 */
package personal.tna.android.app.winzapjoy;

import android.content.DialogInterface;

class CloseCancelListener
    implements DialogInterface.OnCancelListener
{

    CloseCancelListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.onBackPressed();
    }

    final MainActivity activity;
}
