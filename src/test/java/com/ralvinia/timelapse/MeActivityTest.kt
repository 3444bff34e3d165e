/*
 * Robolectric tests launch the launcher activity, tap its rows and the views c and b, and check
 * toasts, Analytics log lines and started intents; the last test pins down JsonWrapper's rules.
 * sleep(600) lets the 500 ms repeat-tap window in AppUtils pass between taps.
 */
package com.ralvinia.timelapse

import android.app.Activity
import android.content.Intent
import android.os.SystemClock.sleep
import android.view.View
import android.widget.*
import com.ralvinia.commonlib.*
import helper.PrefsHolder
import json.JsonWrapper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import router.ActionRouter

@RunWith(RobolectricTestRunner::class)
class MeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // From the manifest's launcher
    private fun launch(): Activity {
        // The activity class comes from the launcher intent's component, so the test never names
        // it.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads the row at the given index as that child of list e.
     */
    private fun Activity.row(index: Int): View = findViewById<ListView>(R.id.e).getChildAt(index)

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun tap(view: View): Intent? {
        view.performClick()
        // Returns the next intent the app recorded as started, or null when the tap started
        // nothing.
        return Shadows.shadowOf(app).nextStartedActivity
    }

    @Test
    fun listsRows() {
        val me = launch()
        val rows = (0..3).map { me.row(it) }
        val titles = rows.map { it.findViewById<TextView>(R.id.L0).text.toString() }
        assertEquals(listOf("Version", "Feedback", "Agreement", "Privacy"), titles)
        // The version row is expected to hide q and show u0 holding V1.0, with v hidden while no
        // state is saved.
        assertEquals(listOf(false, true, true, true), rows.map { it.shown(R.id.q) })
        assertEquals(listOf(true, false, false, false), rows.map { it.shown(R.id.u0) })
        assertEquals("V1.0", rows[0].findViewById<TextView>(R.id.u0).text.toString())
        assertFalse(rows[0].shown(R.id.v))
    }

    @Test
    fun versionShowsMessageOnlyWithoutUpdate() {
        launch().row(0).performClick()
        assertEquals(app.getString(R.string.A), ShadowToast.getTextOfLatestToast())
        assertTrue("Click:setting_update" in ShadowLog.getLogsForTag("Analytics").last().msg)
        // After state 1 is saved, the next launch shows v, and a click then adds no toast, so the
        // count stays at the one from the first launch.
        PrefsHolder.getWrapper().put("state", 1)
        PrefsHolder.commit()
        val row = launch().row(0)
        assertTrue(row.shown(R.id.v))
        sleep(600)
        row.performClick()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun feedbackOpensOnceForQuickSecondTap() {
        val row = launch().row(1)
        assertEquals(FeedBackActivity::class.java.name, tap(row)!!.component!!.className)
        // A second tap within 500 ms is swallowed by the guard; after 600 ms it opens again.
        assertNull(tap(row))
        sleep(600)
        assertNotNull(tap(row))
    }

    @Test
    fun agreementAndPrivacyOpenTheirPages() {
        val me = launch()
        for ((index, key) in listOf(2 to "agreement", 3 to "privacy")) {
            // Spaces the taps 600 ms apart, beyond the guard's 500 ms.
            sleep(600)
            val intent = tap(me.row(index))!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(ActionRouter.getLinks().getString(key), intent.dataString)
        }
    }

    @Test
    fun icpLineOpensIcpWithNumber() {
        val intent = tap(launch().findViewById(R.id.c))!!
        assertEquals(ICPActivity::class.java.name, intent.component!!.className)
        assertEquals(app.getString(R.string.f), intent.getStringExtra("icpnum"))
    }

    @Test
    fun backFinishes() {
        val me = launch()
        me.findViewById<View>(R.id.b).performClick()
        assertTrue(me.isFinishing)
    }

    @Test
    fun jsonWrapperRules() {
        // of drops an unpaired trailing key; a missing key reads as 0 or empty, and a JSON null
        // counts as absent.
        val of = JsonWrapper.of("a", "1", "b")
        assertEquals("{\"a\":\"1\"}", of.toString())
        assertEquals(0 to "", of.getInt("b") to of.getString("b"))
        assertFalse(JsonWrapper("{\"n\":null}").hasKey("n"))
        // The copy shares the data of the wrapper it copied from, so c put on the copy can be read
        // back from of.
        JsonWrapper().apply { copyFrom(of) }.put("c", 3)
        assertEquals(3, of.getInt("c"))
    }
}
