/*
 * Fills the screen with a WebView built in code and loads the URL that callers put on the intent
 * under EXTRA_URL.
 */
package com.weldaza.fma.views

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity

/**
 * Shows a web page (the intent's "BrowserActivity.EXTRA_URL") inside the app.
 */
class BrowserActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Setting a WebViewClient makes links open inside this WebView rather than in an outside
        // browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Without the extra, nothing is loaded and the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "BrowserActivity.EXTRA_URL"
    }
}
