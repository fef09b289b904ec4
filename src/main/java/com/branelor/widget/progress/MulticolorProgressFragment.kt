/*
 * Renders progress inside a WebView page by running JavaScript that writes the title, the maximum
 * and the loaded count into elements found by class name. Each setter first records its value in
 * title, maxCount or fileNumber, so onPageFinished can replay them once the page has loaded.
 * onCreateView must run before any setter, since they all read viewDialog. dismiss hides the root
 * view and clears isShowing without touching the page.
 */
package com.branelor.widget.progress

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.branelor.R
import com.branelor.util.WebViewUtil
import com.branelor.widget.progress.settings.ProgressSettings
import org.json.JSONObject
import java.util.HashMap

class MulticolorProgressFragment : BaseProgressFragment(), ProgressIndicator {
    val layoutId = R.layout.multicolor_progress_fragment
    private var cache: HashMap<*, *>? = null
    private var title: String? = null
    private var fileNumber: Int? = null
    override fun setMax(max: Int) {
        maxCount = max
        // Writes max into the files_number element and fills files_separator with '/'; for max 12
        // the count shows 12. The number is inserted into the script without quotes.
        val jsRenderMax = "document.getElementsByClassName('files_number')[0].innerHTML = " + max +
                ";document.getElementsByClassName('files_separator')[0].innerHTML = '/';"
        WebViewUtil.evaluateJavascript(viewDialog.findViewById<View>(R.id.webView) as WebView?, jsRenderMax)
    }

    override fun clearCache() {
        cache?.clear()
    }

    override fun setTitle(title: String) {
        this.title = title
        // JSONObject.quote turns the title into a quoted, escaped string literal, so quotes or
        // backslashes in it cannot break the script.
        val jsRenderTitle = "document.getElementsByClassName('text_title')[0].innerHTML = " + JSONObject.quote(title) + ";"
        WebViewUtil.evaluateJavascript(viewDialog.findViewById<View>(R.id.webView) as WebView?, jsRenderTitle)
    }

    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {}
    override fun dismiss() {
        hideView()
    }

    override fun setProgress(fileNumber: Int) {
        this.fileNumber = fileNumber
        val jsRenderProgress = "document.getElementsByClassName('files_loaded')[0].innerHTML = $fileNumber;"
        WebViewUtil.evaluateJavascript(viewDialog.findViewById<View>(R.id.webView) as WebView?, jsRenderProgress)
    }

    fun hideView() {
        viewDialog.visibility = View.GONE
        isShowing = false
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDialog = inflater.inflate(layoutId, container, false)
        val url = ProgressSettings.url()
        val webView = viewDialog.findViewById<View>(R.id.webView) as WebView
        webView.loadUrl(url)
        // Enabled so the page can run the scripts that the setters send.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The title falls back to the "title" argument when setTitle has not been called
                // yet.
                val jsRenderTitle =
                    "document.getElementsByClassName('text_title')[0].innerHTML = " + JSONObject.quote((title ?: arguments?.getString("title")).toString()) + ";"
                WebViewUtil.evaluateJavascript(view, jsRenderTitle)
                // Replaying the stored values here covers setters called before the page was
                // ready; each replayed setter runs its script again and stores the same value.
                maxCount?.let { setMax(it) }
                fileNumber?.let { setProgress(it) }
            }
        }
        isShowing = true
        return viewDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
