/*
 * Holds the replaceable progress page URL, which defaults to a bundled asset, along with the
 * percentage arithmetic.
 */
package com.branelor.widget.progress.settings

object ProgressSettings {
    const val DEFAULT_URL = "file:///android_asset/multicolor_progress.html"
    private var url = DEFAULT_URL

    fun url(): String = url

    fun setUrl(url: String) {
        this.url = url
    }

    /**
     * Integer division truncates: 1 of 3 gives 33.
     */
    fun calculate(value: Int, max: Int): Int = if (max == 0) 0 else value * 100 / max
}
