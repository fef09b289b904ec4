/*
 * Shows progress as a web page, loading ProgressSettings.url() into a WebView when the view is
 * created. Title, maximum, progress and cancel-listener calls are accepted but do nothing, so the
 * page alone decides what is shown. Only dismiss has an effect: it hides the root view and clears
 * the isShowing flag that onCreateView set.
 */
package com.branelor.widget.progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.branelor.R
import com.branelor.widget.progress.settings.ProgressSettings
import java.util.HashMap

class CustomProgressFragment : BaseProgressFragment(), ProgressIndicator {
    val layoutId = R.layout.custom_progress_fragment
    private var cache: HashMap<*, *>? = null
    override fun setMax(max: Int) {}
    override fun clearCache() {
        cache?.clear()
    }

    override fun setTitle(title: String) {}
    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {}
    override fun dismiss() {
        hideView()
    }

    override fun setProgress(fileNumber: Int) {}
    fun hideView() {
        viewDialog.visibility = View.GONE
        isShowing = false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDialog = inflater.inflate(layoutId, container, false)
        val url = ProgressSettings.url()
        val webView = viewDialog.findViewById<View>(R.id.customProgressWebView) as WebView
        // JavaScript is left at the WebView default here, unlike the multicolor variant, which
        // enables it.
        webView.loadUrl(url)
        isShowing = true
        return viewDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
