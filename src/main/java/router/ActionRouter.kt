/*
 * Calls a method of the activity by name through reflection, passing the view and its tag, and
 * does nothing when none matches; it also supplies the local page links.
 */
package router

import android.app.Activity
import android.view.View

import json.JsonWrapper

object ActionRouter {
    fun dispatch(activity: Activity, name: String, view: View) {
        // find takes the first declared method with that name, so overloads are not told apart,
        // and isAccessible lets private ones be called.
        val method = activity.javaClass.declaredMethods.find { it.name == name } ?: return
        method.isAccessible = true
        method.invoke(activity, view, view.tag)
    }

    // Settings: pages on this machine.
    fun getLinks() = JsonWrapper.of("agreement", "http://localhost/agreement", "privacy", "http://localhost/privacy")
}
