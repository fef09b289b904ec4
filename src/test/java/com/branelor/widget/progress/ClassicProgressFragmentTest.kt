/*
 * Robolectric tests of ClassicProgressFragment hosted in an activity, checking the title, counts,
 * ring colour and visibility it shows, both with defaults and under an app-supplied configuration.
 * ProgressConfigProvider is global state, so resetConfig restores the defaults after each test;
 * without that, the hidden fields and colours from appliesAppConfig would carry into later tests.
 */
package com.branelor.widget.progress

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.branelor.R
import com.branelor.widget.progress.settings.ProgressColors
import com.branelor.widget.progress.settings.ProgressConfig
import com.branelor.widget.progress.settings.ProgressConfigProvider
import com.branelor.widget.progress.settings.ProgressVisibility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassicProgressFragmentTest {
    @After
    fun resetConfig() {
        ProgressConfigProvider.set(object : ProgressConfig {})
    }

    private fun text(view: View, id: Int) = (view.findViewById<View>(id) as TextView).text.toString()

    /**
     * Walks the layered progress drawable: the layer with id progressCircleTest, then its
     * RotateDrawable, then the GradientDrawable's solid colour. Any cast or missing colour fails
     * the test if the drawable structure changes.
     */
    private fun ringColor(view: View): Int {
        val ring = (view.findViewById<View>(R.id.progressBar) as ProgressBar).progressDrawable as LayerDrawable
        val rotate = ring.findDrawableByLayerId(R.id.progressCircleTest) as RotateDrawable
        return (rotate.drawable as GradientDrawable).color!!.defaultColor
    }

    @Test
    fun showsMaxAndPercent() {
        // startInActivity passes the title argument Copying, so the title should show it before
        // any setter is called.
        val fragment = startInActivity(ClassicProgressFragment())
        val view = fragment.view!!
        assertEquals("Copying", text(view, R.id.title))
        // Blue is the expected ring colour when no colour override is configured.
        assertEquals(Color.BLUE, ringColor(view))

        fragment.setMax(4)
        fragment.setProgress(1)
        fragment.setTitle("Moving")
        // Max 4 appears as "4 files", and progress 1 of 4 gives 1 * 100 / 4 = 25, which is used
        // for both the label and the bar position.
        assertEquals("4 files", text(view, R.id.maxValue))
        assertEquals("25", text(view, R.id.percentProgress))
        assertEquals(25, (view.findViewById<View>(R.id.progressBar) as ProgressBar).progress)
        assertEquals("1", text(view, R.id.progressValue))
        assertEquals("Moving", text(view, R.id.title))

        // Dismissal is checked by the root view turning GONE and isShowing turning false.
        fragment.dismiss()
        assertEquals(View.GONE, view.visibility)
        assertFalse(fragment.isShowing)

        // A second fragment is added by tag only, with no container id and no arguments, and it
        // must still build a view with a blue ring.
        val noContainer = ClassicProgressFragment()
        fragment.fragmentManager!!.beginTransaction().add(noContainer, "progress").commitNow()
        assertEquals(Color.BLUE, ringColor(noContainer.view!!))
    }

    @Test
    fun appliesAppConfig() {
        // Overrides every visibility and colour hook, so the effect of each one should be visible
        // in the view.
        ProgressConfigProvider.set(object : ProgressConfig {
            override fun visibility() = object : ProgressVisibility {
                override fun showPercent() = false
                override fun showValue() = false
            }
            override fun colors() = object : ProgressColors {
                override fun titleColor() = Color.RED
                override fun backgroundColor() = Color.GRAY
                override fun ringColor() = Color.GREEN
            }
        })
        val view = startInActivity(ClassicProgressFragment()).view!!

        // With both flags false, the percent number, its sign, the count, the separator and the
        // max are all expected to be hidden.
        for (id in listOf(R.id.percentProgress, R.id.percent, R.id.progressValue, R.id.separator, R.id.maxValue)) {
            assertEquals(View.GONE, view.findViewById<View>(id).visibility)
        }
        assertEquals(Color.RED, (view.findViewById<View>(R.id.title) as TextView).currentTextColor)
        // The background colour is expected on clContainer as a plain ColorDrawable.
        assertEquals(Color.GRAY, (view.findViewById<View>(R.id.clContainer).background as ColorDrawable).color)
        assertEquals(Color.GREEN, ringColor(view))
    }
}
