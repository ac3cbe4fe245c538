/*
 * Opens a web page in a plain WebView under a given title. invoke packs the address and the title
 * into an Intent, and onCreate reads both back from that same Intent, so the two extra keys are
 * what tie the two calls together.
 */
package com.zenrevio.hotel.lugwebsite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows a web page, such as the user agreement, under its title. */
public class LugWebsiteActivity extends Activity {

    /**
     * Key names shared by invoke, which writes the extras, and onCreate, which reads them.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static void invoke(Context context, String url, String title) {
        Intent intent = new Intent(context, LugWebsiteActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task; from an Activity the page joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
