/*
 * Binds the activity_me layout by hand: inflate builds the root with no parent, and the
 * constructor looks up three views by id once.
 */
package com.ralvinia.timelapse.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ListView

import com.ralvinia.timelapse.R

// Written by hand: no view-binding generator runs under Maven.
class ActivityMeBinding(val root: View) {
    val b: View = root.findViewById(R.id.b)
    val c: View = root.findViewById(R.id.c)
    val e: ListView = root.findViewById(R.id.e)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMeBinding(inflater.inflate(R.layout.activity_me, null))
    }
}
