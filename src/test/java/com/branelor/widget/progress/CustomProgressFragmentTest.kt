/*
 * Checks that CustomProgressFragment loads whatever page URL ProgressSettings holds when it
 * starts, and that dismiss hides its WebView. The URL is global state, so resetUrl restores the
 * default after each test, keeping other tests on the default page.
 */
package com.branelor.widget.progress

import android.view.View
import android.webkit.WebView
import com.branelor.R
import com.branelor.widget.progress.settings.ProgressSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomProgressFragmentTest {
    @After
    fun resetUrl() {
        ProgressSettings.setUrl(ProgressSettings.DEFAULT_URL)
    }

    @Test
    fun loadsAppUrl() {
        // Set before the fragment starts, so that the loaded page can reflect it.
        ProgressSettings.setUrl("file:///android_asset/app_progress.html")
        val fragment = startInActivity(CustomProgressFragment())
        val webView = fragment.view!!.findViewById<View>(R.id.customProgressWebView) as WebView
        assertEquals("file:///android_asset/app_progress.html", shadowOf(webView).lastLoadedUrl)

        fragment.dismiss()
        assertEquals(View.GONE, webView.visibility)
        assertFalse(fragment.isShowing)
    }
}
