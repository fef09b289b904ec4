/*
 * Drives the WebView of MulticolorProgressFragment and inspects the last script it evaluated. The
 * page is expected to be the default URL with JavaScript on. After onPageFinished, each setter is
 * checked through the script it sends to write into page elements.
 */
package com.branelor.widget.progress

import android.view.View
import android.webkit.WebView
import com.branelor.R
import com.branelor.widget.progress.settings.ProgressSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MulticolorProgressFragmentTest {
    @Test
    fun writesIntoPage() {
        val fragment = startInActivity(MulticolorProgressFragment())
        val webView = fragment.view!!.findViewById<View>(R.id.webView) as WebView
        val page = shadowOf(webView)
        assertEquals(ProgressSettings.DEFAULT_URL, page.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // The shadow WebView renders nothing, so the page-finished callback is invoked by hand;
        // only after it is the title expected in the script.
        webView.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        assertTrue(page.lastEvaluatedJavascript.contains("'text_title')[0].innerHTML = \"Copying\";"))
        fragment.setMax(10)
        assertTrue(page.lastEvaluatedJavascript.contains("'files_number')[0].innerHTML = 10;"))
        // Setting max also writes the "/" separator.
        assertTrue(page.lastEvaluatedJavascript.contains("'files_separator')[0].innerHTML = '/';"))
        fragment.setTitle("Moving")
        assertTrue(page.lastEvaluatedJavascript.contains("'text_title')[0].innerHTML = \"Moving\";"))
        fragment.setProgress(3)
        assertTrue(page.lastEvaluatedJavascript.contains("'files_loaded')[0].innerHTML = 3;"))
        // Firing onPageFinished again must reissue the stored count 3, as after a page reload.
        webView.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        assertTrue(page.lastEvaluatedJavascript.contains("'files_loaded')[0].innerHTML = 3;"))

        fragment.dismiss()
        assertEquals(View.GONE, webView.visibility)
    }
}
