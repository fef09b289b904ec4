package com.branelor.widget.progress

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric

/** Adds the fragment, with the "title" argument "Copying", to a container of a FragmentActivity, as an app does. */
fun <T : Fragment> startInActivity(fragment: T): T {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // Id 1 is the container id passed to add() below, so the two must match.
    activity.setContentView(FrameLayout(activity).apply { id = 1 })
    // Set before commitNow, because arguments can't change once the fragment is added.
    fragment.arguments = Bundle().apply { putString("title", "Copying") }
    activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
    return fragment
}
