/*
 * Shows a web page in a fullscreen WebView. The start URL comes from saved state or else from the
 * bundled asset; onResume loads it once the network is up, otherwise it shows a dialog whose
 * buttons open wireless settings or close. MainWebViewClient shows and hides progressDialog around
 * page loads, and back steps through web history before finishing every activity. The URL, load
 * flag and WebView history survive recreation through the saved-state bundle.
 */
package personal.tna.android.app.winzapjoy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.x2.yguidefnafy.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import personal.tna.android.app.base.ActivityStack;
import personal.tna.android.app.base.Logger;
import personal.tna.android.app.base.StringUtils;

public class MainActivity extends LPActivity
{

    public MainActivity()
    {
        // Empty until onCreate fills it from saved state or the asset.
        webUrl = "";
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setupWebView()
    {
        // With this client, link navigation stays inside the WebView and drives the progress
        // dialog.
        webView.setWebViewClient(new MainWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    private void showConnectionError()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.error_connection);
        builder.setMessage(R.string.error_connection_details);
        builder.setPositiveButton(R.string.wifi_3g, new WifiSettingsClickListener(this));
        builder.setNegativeButton(R.string.close, new CloseClickListener(this));
        // Back and outside taps do not dismiss it, so the user has to pick a button; any cancel
        // still goes to onBackPressed.
        builder.setCancelable(false);
        builder.setOnCancelListener(new CloseCancelListener(this));
        builder.create().show();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed()
    {
        if(webView.canGoBack())
        {
            webView.goBack();
        } else
        {
            // No history is left, so every registered activity is finished, this one included.
            ActivityStack.finishAll();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // super.onCreate inflates the layout, so the WebView lookup below finds it.
        super.onCreate(bundle);
        webView = findViewById(R.id.webView);
        progressDialog = new ProgressDialog(this);
        setupWebView();
        if(bundle != null)
        {
            // A missing key yields null, which the emptiness check below treats as no URL.
            webUrl = bundle.getString("webURL");
            loaded = bundle.getBoolean("isLoaded");
            webView.restoreState(bundle);
        }
        if(StringUtils.isEmpty(webUrl))
        {
            AssetManager assetManager = getAssets();
            try
            {
                // The start URL is read from the bundled asset
                InputStream inputStream = assetManager.open("link.txt");
                if(inputStream != null)
                {
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    int read;
                    // Copies the asset in 1024-byte chunks until read returns -1; the bytes are
                    // decoded with the platform default charset.
                    while((read = inputStream.read(buffer)) != -1)
                        outputStream.write(buffer, 0, read);
                    outputStream.flush();
                    inputStream.close();
                    byte[] content = outputStream.toByteArray();
                    outputStream.close();
                    webUrl = new String(content);
                }
            }
            catch(IOException e)
            {
                // On failure webUrl keeps its empty or null value.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Runs before super.onDestroy, where BaseActivity's teardown destroys the WebView and
        // removes it from the tree.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        if(webView != null)
            webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(webView != null)
            webView.onResume();
        Logger.logWarning("MainActivity", "onResume.................... " + webUrl);
        // Loads only while loaded is false, which it stays until the page is asked to load. Until
        // then the network is checked on every resume, and the dialog is shown when it is down.
        if(webView != null && !loaded)
            if(ActivityStack.isNetworkConnected(getApplicationContext()))
            {
                webView.loadUrl(webUrl);
                loaded = true;
            } else
            {
                showConnectionError();
            }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        // These keys must match the ones read back in onCreate.
        bundle.putString("webURL", webUrl);
        bundle.putBoolean("isLoaded", loaded);
        webView.saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    private WebView webView;
    private boolean loaded;
    private String webUrl;
    /**
     * Package-private so MainWebViewClient can show and dismiss it.
     */
    ProgressDialog progressDialog;
}
