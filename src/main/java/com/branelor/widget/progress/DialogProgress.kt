/*
 * Shows progress in a plain Android Dialog built from default_progress_dialog, which the
 * constructor shows at once. setMax must come before setProgress, because progress updates are
 * dropped while progressMax is null. isShowing is read from the dialog rather than tracked in a
 * field, and the cancel listener is passed straight to the dialog.
 */
package com.branelor.widget.progress

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.branelor.R
import com.branelor.widget.progress.settings.ProgressSettings

class DialogProgress(context: Context) : ProgressIndicator {
    private var progressMax: Int? = null
    private val dialog: Dialog
    override fun setMax(max: Int) {
        progressMax = max
        // Only the number is shown, without the " files" suffix that the fragment version adds.
        val value = max.toString()
        val maxValue = dialog.findViewById<View>(R.id.maxValue) as TextView
        maxValue.text = value
    }

    override fun setTitle(title: String) {
        val titleView = dialog.findViewById<View>(R.id.title) as TextView
        titleView.text = title
    }

    override fun dismiss() {
        dialog.dismiss()
    }

    override fun setProgress(fileNumber: Int) {
        val max = progressMax
        if (max != null) {
            val progressValue = ProgressSettings.calculate(fileNumber, max)
            // For a calculated value of 40 the label reads "40 %"; the bar gets the same number
            // and the count view gets fileNumber.
            val value = "$progressValue %"
            val progressBar = dialog.findViewById<View>(R.id.progressBar) as ProgressBar
            progressBar.progress = progressValue
            val progressView = dialog.findViewById<View>(R.id.percentProgress) as TextView
            progressView.text = value
            val progressValueView = dialog.findViewById<View>(R.id.progressValue) as TextView
            progressValueView.text = fileNumber.toString()
        }
    }

    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        dialog.setOnCancelListener(onCancelListener)
    }

    override val isShowing: Boolean
        get() = dialog.isShowing

    /**
     * Runs on construction, so creating a DialogProgress puts the dialog on screen right away.
     */
    init {
        val contentView = View.inflate(context, R.layout.default_progress_dialog, null)
        this.dialog = Dialog(context)
        this.dialog.setContentView(contentView)
        // Back press cancels and fires the cancel listener, but taps outside the dialog do not
        // close it.
        this.dialog.setCancelable(true)
        this.dialog.setCanceledOnTouchOutside(false)
        this.dialog.show()
    }
}
