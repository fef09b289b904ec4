/*
 * Flags for showing the percentage and the count; both default to shown.
 */
package com.branelor.widget.progress.settings

interface ProgressVisibility {
    fun showPercent(): Boolean = true
    fun showValue(): Boolean = true
}
