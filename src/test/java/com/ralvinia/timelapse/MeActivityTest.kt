package com.ralvinia.timelapse

import android.app.Activity
import android.view.View
import android.widget.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class MeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // From the manifest's launcher
    private fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.row(index: Int): View = findViewById<ListView>(R.id.e).getChildAt(index)

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun listsRows() {
        val me = launch()
        val rows = (0..3).map { me.row(it) }
        val titles = rows.map { it.findViewById<TextView>(R.id.L0).text.toString() }
        assertEquals(listOf("Version", "Feedback", "Agreement", "Privacy"), titles)
        assertEquals(listOf(false, true, true, true), rows.map { it.shown(R.id.q) })
        assertEquals(listOf(true, false, false, false), rows.map { it.shown(R.id.u0) })
        assertEquals("V1.0", rows[0].findViewById<TextView>(R.id.u0).text.toString())
        assertFalse(rows[0].shown(R.id.v))
    }
}
