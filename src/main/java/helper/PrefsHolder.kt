/*
 * Keeps one JSON object in shared preferences; getWrapper reloads it and remembers that instance,
 * and commit writes back whatever was changed on that instance.
 */
package helper

import android.content.Context

import common.AppUtils
import json.JsonWrapper

object PrefsHolder {
    private var wrapper = JsonWrapper()

    private fun prefs() = AppUtils.getContext()!!.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun getWrapper() = JsonWrapper(prefs().getString("json", null) ?: "{}").also { wrapper = it }

    fun commit() = prefs().edit().putString("json", wrapper.toString()).commit()
}
