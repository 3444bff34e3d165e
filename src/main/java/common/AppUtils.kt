/*
 * Keeps the application context set by init and wraps resource, package, toast and tap-timing
 * lookups around it; each method using context!! throws until init has run.
 */
package common

import android.content.Context
import android.os.SystemClock
import android.widget.Toast

import json.JsonWrapper

object AppUtils {
    private var context: Context? = null
    private val shownAt = HashMap<String, Long>()

    // The tap guard's memory starts with the app.
    fun init(app: Context) {
        context = app
        shownAt.clear()
    }

    fun getContext() = context

    fun getString(id: Int) = context!!.getString(id)

    fun getList(arrayId: Int) = context!!.resources.getStringArray(arrayId).map { JsonWrapper(it) }

    fun versionName() = context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName

    /**
     * Tests one bit: flag(6, 1) shifts 6 to 3, and 3 and 1 is 1, so it is true.
     */
    fun flag(value: Int, index: Int) = (value shr index) and 1 == 1

    fun <T> toVisibility(condition: Boolean, ifTrue: T, ifFalse: T) = if (condition) ifTrue else ifFalse

    fun showMessage(text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    fun isShownOnce(key: String): Boolean {
        val now = SystemClock.uptimeMillis()
        // put stores this call's time and returns the previous one, so a repeat within 500 ms
        // returns true and a first call never does.
        val last = shownAt.put(key, now)
        return last != null && now - last < 500
    }
}
