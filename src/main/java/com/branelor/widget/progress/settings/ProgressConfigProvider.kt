/*
 * Holds one process-wide progress configuration, which starts as all defaults, is replaced by set
 * and is read by get.
 */
package com.branelor.widget.progress.settings

object ProgressConfigProvider {
    private var config: ProgressConfig = object : ProgressConfig {}

    fun get(): ProgressConfig = config

    fun set(config: ProgressConfig) {
        this.config = config
    }
}
