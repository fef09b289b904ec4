/*
 * Base for the fragment progress views: tracks isShowing, an optional maximum and the inflated
 * root, and clears the cache whenever the view is destroyed.
 */
package com.branelor.widget.progress

import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseProgressFragment : Fragment() {
    var isShowing = false
    var maxCount: Int? = null
    lateinit var viewDialog: View

    abstract fun clearCache()

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
