/*
 * Optional colour overrides; each one returns null unless overridden.
 */
package com.branelor.widget.progress.settings

interface ProgressColors {
    fun titleColor(): Int? = null
    fun backgroundColor(): Int? = null
    fun ringColor(): Int? = null
}
