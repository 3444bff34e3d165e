/*
 * Serves a fixed list of JsonWrapper rows to a list view, where each position doubles as its id
 * and the factory builds each row, getting any recycled view to reuse.
 */
package common

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import json.JsonWrapper

class JsonListAdapter(private val items: List<JsonWrapper>, private val factory: (View?, JsonWrapper) -> View) : BaseAdapter() {
    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = factory(convertView, items[position])
}
