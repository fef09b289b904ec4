/*
 * Shows a ring progress bar with a title, a percent label and a done/max file count inside a
 * fragment, styled from ProgressConfigProvider when the view is created. onCreateView must run
 * first because it assigns viewDialog, and setTitle, setMax and setProgress all look up their
 * views in it, so calling them earlier throws. setMax stores the maximum in maxCount, and
 * setProgress changes nothing until that maximum exists. dismiss only hides the root view and
 * clears isShowing; the fragment itself stays attached.
 */
package com.branelor.widget.progress

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.branelor.R
import com.branelor.widget.progress.settings.ProgressConfigProvider
import com.branelor.widget.progress.settings.ProgressSettings
import java.util.HashMap

class ClassicProgressFragment : BaseProgressFragment(), ProgressIndicator {
    val layoutId = R.layout.classic_progress_fragment
    private var cache: HashMap<*, *>? = null
    override fun setMax(max: Int) {
        maxCount = max
        // The maximum is stored before the label is written so setProgress has a bound; for max 12
        // the label reads "12 files".
        val value = maxCount.toString() + " files"
        val maxValue = viewDialog.findViewById<View>(R.id.maxValue) as TextView
        maxValue.text = value
    }

    override fun clearCache() {
        cache?.clear()
    }

    override fun setTitle(title: String) {
        val titleView = viewDialog.findViewById<View>(R.id.title) as TextView
        titleView.text = title
    }

    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {}
    override fun dismiss() {
        hideView()
    }

    /**
     * Calls made before setMax are dropped, not remembered, so the view keeps its earlier state
     * until the next call after a maximum is set. The value from ProgressSettings.calculate drives
     * both the bar and the percent label, while the raw fileNumber goes into the count view.
     */
    override fun setProgress(fileNumber: Int) {
        val max = maxCount
        if (max != null) {
            val progressValue = ProgressSettings.calculate(fileNumber, max)
            val value = progressValue.toString()
            val progressBar = viewDialog.findViewById<View>(R.id.progressBar) as ProgressBar
            progressBar.progress = progressValue
            val progressView = viewDialog.findViewById<View>(R.id.percentProgress) as TextView
            progressView.text = value
            val progressValueView = viewDialog.findViewById<View>(R.id.progressValue) as TextView
            progressValueView.text = fileNumber.toString()
        }
    }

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
        val title = viewDialog.findViewById<View>(R.id.title) as TextView
        // The title comes from the "title" argument; with no arguments or no such key the text is
        // set to null and shows empty.
        title.text = arguments?.getString("title")
        val config = ProgressConfigProvider.get()
        val progressTextVisible = config.visibility().showPercent()
        val progressValuesVisible = config.visibility().showValue()
        // Each colour falls back to a fixed default when the config returns null: black text,
        // white background and a blue ring.
        val textColor = config.colors().titleColor() ?: Color.BLACK
        val backgroundColor = config.colors().backgroundColor() ?: Color.WHITE
        val ringColor = config.colors().ringColor() ?: Color.BLUE
        val root = viewDialog
        // The percent value and its sign are hidden together, and the three count views are hidden
        // together, so no lone symbol or separator stays on screen.
        if (!progressTextVisible) {
            root.findViewById<TextView>(R.id.percentProgress).visibility = View.GONE
            root.findViewById<TextView>(R.id.percent).visibility = View.GONE
        }
        if (!progressValuesVisible) {
            root.findViewById<TextView>(R.id.progressValue).visibility = View.GONE
            root.findViewById<TextView>(R.id.separator).visibility = View.GONE
            root.findViewById<TextView>(R.id.maxValue).visibility = View.GONE
        }
        root.findViewById<TextView>(R.id.title).setTextColor(textColor)
        root.findViewById<TextView>(R.id.percentProgress).setTextColor(textColor)
        root.findViewById<TextView>(R.id.percent).setTextColor(textColor)
        root.findViewById<TextView>(R.id.progressValue).setTextColor(textColor)
        root.findViewById<TextView>(R.id.separator).setTextColor(textColor)
        root.findViewById<TextView>(R.id.maxValue).setTextColor(textColor)
        root.findViewById<ConstraintLayout>(R.id.clContainer).setBackgroundColor(backgroundColor)

        // The ring is recoloured by walking the layer list to the rotating layer and setting its
        // gradient colour; these casts depend on that drawable's structure and throw if it
        // differs.
        val ringDrawable = ContextCompat.getDrawable(inflater.context, R.drawable.progress_bar_ring_rotation) as LayerDrawable
        val rotateDrawable = ringDrawable.findDrawableByLayerId(R.id.progressCircleTest) as RotateDrawable
        val gradientDrawable = rotateDrawable.drawable as GradientDrawable
        gradientDrawable.setColor(ringColor)
        (root.findViewById<ProgressBar>(R.id.progressBar)).progressDrawable = ringDrawable
        // Set once the view exists; within this class only hideView sets it back to false.
        isShowing = true
        return viewDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
