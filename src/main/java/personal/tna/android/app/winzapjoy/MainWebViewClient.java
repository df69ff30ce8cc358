/*
 * Keeps navigation inside the activity's WebView and ties its progress dialog to page loads: the
 * dialog is shown when a page starts and dismissed when the page finishes or fails.
 */
package personal.tna.android.app.winzapjoy;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainWebViewClient extends WebViewClient
{

    MainWebViewClient(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url)
    {
        super.onPageFinished(webView, url);
        // The isShowing check skips a dialog that an earlier finish or error already closed.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon)
    {
        super.onPageStarted(webView, url, favicon);
        if(activity.progressDialog != null)
            activity.progressDialog.show();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        // Returning true after loading the URL here keeps the system from handing the link to
        // another app.
        webView.loadUrl(url);
        return true;
    }

    final MainActivity activity;
}
