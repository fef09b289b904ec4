/*
 * Contract shared by progress displays: set a maximum, a title and a current count, dismiss the
 * display, and react to cancellation.
 */
package com.branelor.widget.progress

import android.content.DialogInterface

interface ProgressIndicator {
    val isShowing: Boolean
    fun setMax(max: Int)
    fun setTitle(title: String)
    fun dismiss()
    fun setProgress(fileNumber: Int)
    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener)
}
