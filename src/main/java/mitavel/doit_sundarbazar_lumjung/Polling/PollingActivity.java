/*
 * Shows the poll page, served from the web service's base address plus "poll", in a WebView under
 * the shared toolbar. Back and Up lead to MainActivity through ScreenActivity.
 */
package mitavel.doit_sundarbazar_lumjung.Polling;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import mitavel.doit_sundarbazar_lumjung.Helper.ScreenActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

/**
 * Shows the web service's poll page; voting and the results stay inside the WebView.
 */
public class PollingActivity extends ScreenActivity {

    /**
     * ButterKnife fills this field only when bind is called, so it is null until then.
     */
    @BindView(R.id.activity_polling_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_polling);
        // bind must come after the layout is set; otherwise the WebView cannot be found.
        ButterKnife.bind(this);

        // The page needs JavaScript turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps clicked links inside this WebView rather than handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // baseURL is used as a prefix with no separator added, so it has to end with a slash.
        webView.loadUrl(WebClient.baseURL + "poll");
    }
}
