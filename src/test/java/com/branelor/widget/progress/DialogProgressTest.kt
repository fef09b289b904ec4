/*
 * Tests DialogProgress against a plain Activity. Constructing it is expected to show a dialog at
 * once, which is found through ShadowDialog.getLatestDialog. One test checks the text and bar
 * after title, max and progress calls, and checks that a back press cancels and hides the dialog.
 * The other test checks that progress set before any max leaves the percent blank, and that a zero
 * max yields 0.
 */
package com.branelor.widget.progress

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.branelor.R
import com.branelor.widget.progress.settings.ProgressSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogProgressTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun text(dialog: Dialog, id: Int) = (dialog.findViewById<View>(id) as TextView).text.toString()

    @Test
    fun showsProgressAndCancels() {
        val progress = DialogProgress(activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)

        progress.setTitle("Copying")
        progress.setMax(4)
        progress.setProgress(1)
        assertEquals("Copying", text(dialog, R.id.title))
        // Unlike the classic fragment, max shows as a bare number and percent carries " %": 1 of 4
        // gives "25 %".
        assertEquals("4", text(dialog, R.id.maxValue))
        assertEquals("25 %", text(dialog, R.id.percentProgress))
        assertEquals(25, (dialog.findViewById<View>(R.id.progressBar) as ProgressBar).progress)
        assertEquals("1", text(dialog, R.id.progressValue))

        var cancelled = false
        progress.setOnCancelListener(DialogInterface.OnCancelListener { cancelled = true })
        dialog.onBackPressed()
        // The cancel listener can run from a queued message, so the main looper is idled before
        // the flag is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)
        assertFalse(progress.isShowing)
    }

    @Test
    fun ignoresProgressBeforeMaxAndZeroMax() {
        val progress = DialogProgress(activity)
        // No max has been set yet, so the percent text is expected to stay empty.
        progress.setProgress(1)
        assertEquals("", text(ShadowDialog.getLatestDialog(), R.id.percentProgress))
        assertEquals(0, ProgressSettings.calculate(3, 0))

        progress.dismiss()
        assertFalse(progress.isShowing)
    }
}
