/*
 * Wi-Fi button handler for the connection dialog: dismisses it and opens the system wireless
 * settings, started with the activity as context.
 */
package personal.tna.android.app.winzapjoy;

import android.content.DialogInterface;

import personal.tna.android.app.base.ActivityStack;

class WifiSettingsClickListener
    implements DialogInterface.OnClickListener
{

    WifiSettingsClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // MainActivity's loaded flag is still false, so its next onResume checks the network
        // again.
        ActivityStack.openWirelessSettings(activity);
    }

    final MainActivity activity;
}
