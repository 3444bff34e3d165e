/*
 * Opens a links wrapper's agreement or privacy URL with a view intent, using NEW_TASK because it
 * starts from the application context rather than an activity.
 */
package helper

import android.content.Intent
import android.net.Uri

import common.AppUtils
import json.JsonWrapper

object PageOpener {
    fun openAgreement(links: JsonWrapper) = open(links.getString("agreement"))

    fun openPrivacy(links: JsonWrapper) = open(links.getString("privacy"))

    private fun open(url: String) =
        AppUtils.getContext()!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
