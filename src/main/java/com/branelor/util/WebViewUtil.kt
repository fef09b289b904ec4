/*
 * Runs a script in a WebView that may be null, ignoring any result.
 */
package com.branelor.util

import android.webkit.WebView

object WebViewUtil {
    fun evaluateJavascript(webView: WebView?, script: String) {
        webView?.evaluateJavascript(script, null)
    }
}
