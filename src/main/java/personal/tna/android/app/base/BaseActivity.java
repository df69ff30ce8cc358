/*
 * Base activity that ties each screen's lifecycle to ActivityStack and tears down its views on
 * destroy. onCreate registers the instance, applies the title and fullscreen choices from the
 * subclass hooks, sets the soft input mode and inflates the layout, and onResume marks it current.
 * onDestroy runs beforeUnbind, walks the tree under getRootViewId releasing listeners, drawables
 * and WebViews and removing children, and only then unregisters and calls super. The back key is
 * routed to the subclass's onBackPressed.
 */
package personal.tna.android.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

public abstract class BaseActivity extends Activity
{
    /**
     * True from onResume until onPause or onDestroy.
     */
    private boolean resumed;

    private void unbindView(View view) {
        // Only a ViewGroup root is walked; a null or plain root does nothing, and the root's own
        // listeners are not cleared.
        try {
            if (view instanceof ViewGroup) {
                unbindChildren((ViewGroup)view);
            }
        } catch (Throwable e) { }
    }

    @SuppressLint({"NewApi"})
    private void releaseViewResources(View view) {
        if (view != null) {
            // Each reset sits in its own try, so a failure on one still lets the rest run.
            try {
                view.setOnClickListener(null);
            }
            catch (Throwable e) { }
            try {
                view.setOnCreateContextMenuListener(null);
            }
            catch (Throwable e) { }
            try {
                view.setOnFocusChangeListener(null);
            }
            catch (Throwable e) { }
            try {
                view.setOnKeyListener(null);
            }
            catch (Throwable e) { }
            try {
                view.setOnLongClickListener(null);
            }
            catch (Throwable e) { }
            Drawable background = view.getBackground();
            if (background != null) {
                // Dropping the callback detaches the drawable from this view.
                background.setCallback(null);
            }
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView)view;
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    drawable.setCallback(null);
                }
                imageView.setImageDrawable(null);
                // setBackground exists only from Jelly Bean, hence the older call for earlier
                // versions and the NewApi suppression.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.setBackgroundDrawable(null);
                } else {
                    imageView.setBackground(null);
                }
            }
            if (view instanceof WebView) {
                ((WebView)view).destroyDrawingCache();
                ((WebView)view).destroy();
            }
        }
    }

    private void unbindReferences() {
        // beforeUnbind runs first, while the views are still attached; an exception from either
        // step is logged and teardown continues.
        try {
            beforeUnbind();
            unbindView(findViewById(getRootViewId()));
        } catch (Exception exception) {
            Logger.logError("ERROR", "Unbind References" + exception.toString());
        }
    }

    public Context getContext() {
        return this;
    }

    protected void unbindChildren(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            // childCount is read once, and children are removed only after the loop, so indices
            // stay valid while walking; each child is released before its own children are
            // visited.
            for (int index = 0; index < childCount; index++) {
                View child = viewGroup.getChildAt(index);
                releaseViewResources(child);
                if (child instanceof ViewGroup)
                    unbindChildren((ViewGroup)child);
            }

            try {
                viewGroup.removeAllViews();
            }
            catch (Throwable throwable) { }
        }
    }

    /**
     * Pans the window instead of resizing it for the keyboard and keeps the keyboard hidden on
     * entry; subclasses may override.
     */
    protected void setupSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public abstract boolean hasNoTitle();

    public abstract boolean isFullscreen();

    protected abstract int getLayoutId();

    protected abstract int getRootViewId();

    protected void beforeUnbind() {
    }

    @Override
    public abstract void onBackPressed();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityStack.push(this);
        // Window features must be requested before setContentView, which is why this precedes the
        // layout.
        if (hasNoTitle()) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (isFullscreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setupSoftInput();
        // A layout id of zero or less skips inflation, leaving the subclass to set its content
        // itself.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected void onDestroy() {
        resumed = false;
        // Views are unbound before the activity is unregistered and before super.onDestroy.
        unbindReferences();
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Consumes the back key so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        ActivityStack.setCurrent(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
