/*
 * Wraps an org.json JSONObject parsed from the constructor string in init, with lookups that
 * return 0 or "" when a key is absent. copyFrom and setJson keep the given object by reference, so
 * later puts are visible through every holder.
 */
package json

import org.json.JSONObject

class JsonWrapper constructor(jstr: String = "{}") {
    private var json: JSONObject =  JSONObject()

    companion object Factory {
        // Builds an object from alternating key/value arguments; a trailing unpaired key is ignored.
        fun of(vararg kvs: String): JsonWrapper {
            val g = JsonWrapper()
            val length = kvs.size
            for (i in 0 until length) {
                // Odd indices pair with the key just before them, so five arguments store the
                // pairs at i=1 and i=3.
                if (i % 2 == 1) {
                    g.put(kvs[i - 1], kvs[i])
                }
            }
            return g
        }
    }

    init {
        json = JSONObject(jstr)
    }

    fun copyFrom(json: JsonWrapper) {
        this.json = json.json
    }

    fun hasKey(name: String): Boolean {
        // isNull is true both for an absent key and for an explicit JSON null.
        return !json.isNull(name)
    }

    fun getObject(name: String): JsonWrapper {
        val g = JsonWrapper()
        val jsonObject = json.getJSONObject(name)
        g.setJson(jsonObject)
        return g
    }

    fun getInt(name: String): Int {
        return if (!json.has(name)) 0 else json.getInt(name)
    }

    fun getString(name: String): String {
        return if (!json.has(name)) "" else json.getString(name)
    }

    fun getJson(): JSONObject {
        return json
    }

    fun setJson(obj: JSONObject):JsonWrapper {
        json = obj
        return this
    }

    /**
     * Returns the underlying JSONObject, not this wrapper.
     */
    fun put(name: String, value: Any): JSONObject {
        return json.put(name, value)
    }

    override fun toString():String {
        return json.toString()
    }
}
