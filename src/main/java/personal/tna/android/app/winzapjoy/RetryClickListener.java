package personal.tna.android.app.winzapjoy;

import android.content.DialogInterface;

class RetryClickListener
    implements DialogInterface.OnClickListener
{

    /**
     * Close goes back, which finishes all activities when the WebView has no history.
     */
    RetryClickListener(MainActivity activity)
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
