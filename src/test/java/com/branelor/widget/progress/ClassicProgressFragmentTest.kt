package com.branelor.widget.progress

import android.view.View
import android.widget.TextView
import com.branelor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassicProgressFragmentTest {
    @Test
    fun showsMaxAndPercent() {
        val fragment = startInActivity(ClassicProgressFragment())
        val view = fragment.view!!

        fragment.setMax(4)
        fragment.setProgress(1)
        assertEquals("4 files", (view.findViewById<View>(R.id.maxValue) as TextView).text.toString())
        assertEquals("25", (view.findViewById<View>(R.id.percentProgress) as TextView).text.toString())
    }
}
