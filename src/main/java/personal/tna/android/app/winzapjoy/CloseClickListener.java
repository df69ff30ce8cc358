/*
 * Close-button handler for the connection dialog: dismisses it, then calls
 * MainActivity.onBackPressed to go back in web history or finish every activity.
 */
package personal.tna.android.app.winzapjoy;

import android.content.DialogInterface;

class CloseClickListener
    implements DialogInterface.OnClickListener
{

    CloseClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.onBackPressed();
    }

    final MainActivity activity;
}
