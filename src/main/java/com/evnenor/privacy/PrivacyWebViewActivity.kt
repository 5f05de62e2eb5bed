/*
 * Shows a web page with a title bar, taking the URL and the title from the extras that
 * PrivacyConsentActivity.openWebPage puts on the intent. The back control finishes the activity.
 */
package com.evnenor.privacy

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PrivacyWebViewActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PrivacyResources.layout(this, "activity_privacy_webview"))

        // Missing extras become empty strings, so a missing URL loads an empty address instead of
        // throwing.
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()

        findViewById<TextView>(PrivacyResources.id(this, "privacy_webview_title")).text = title

        val webView = findViewById<WebView>(PrivacyResources.id(this, "privacy_webview"))
        webView.settings.javaScriptEnabled = true
        // A default WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)

        findViewById<TextView>(PrivacyResources.id(this, "privacy_webview_back")).setOnClickListener {
            finish()
        }
    }
}
