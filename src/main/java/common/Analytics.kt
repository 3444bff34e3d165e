package common

import android.util.Log

// No analytics service is rebuilt: a flushed batch goes to the log.
object Analytics {
    enum class EventType { Actshow, Click }

    private val batch = ArrayList<String>()

    fun track(type: EventType, name: String) {
        batch.add("$type:$name")
    }

    fun flush() {
        Log.i("Analytics", batch.joinToString())
        batch.clear()
    }
}
