/*
 * Groups visibility and colour settings, each defaulting to an object with all defaults.
 */
package com.branelor.widget.progress.settings

interface ProgressConfig {
    fun visibility(): ProgressVisibility = object : ProgressVisibility {}
    fun colors(): ProgressColors = object : ProgressColors {}
}
