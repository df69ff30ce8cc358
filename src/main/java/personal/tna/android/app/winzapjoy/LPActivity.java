/*
 * Shared base for the app's screens: always untitled and fullscreen, with the view whose id is
 * rootview as the root BaseActivity tears down on destroy.
 */
package personal.tna.android.app.winzapjoy;

import com.x2.yguidefnafy.R;

import personal.tna.android.app.base.BaseActivity;

public abstract class LPActivity extends BaseActivity
{
    @Override
    public boolean hasNoTitle()
    {
        return true;
    }

    @Override
    public boolean isFullscreen()
    {
        return true;
    }

    @Override
    protected int getRootViewId()
    {
        return R.id.rootview;
    }
}
