/*
 * Builds a settings-style "me" screen as a list driven by a JSON array resource, where each
 * entry's "title", "flag" and "method" fields set a row's label, visible extras and behaviour.
 * onCreate binds the layout, stores the activity reference, wires the header buttons, then gives
 * the array to JsonListAdapter with a local factory that builds rows. Each new row is passed
 * through ActionRouter as "apply" plus its method, and a tap sends "click" plus the same method,
 * reaching the private apply and click functions below. The version row passes update data to its
 * click handler through the row's tag Json.
 */
package com.ralvinia.timelapse.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ralvinia.commonlib.FeedBackActivity
import com.ralvinia.commonlib.ICPActivity
import com.ralvinia.timelapse.R
import com.ralvinia.timelapse.databinding.ActivityMeBinding

import helper.PageOpener
import helper.PrefsHolder

import common.Analytics
import common.AppUtils
import json.JsonWrapper as Json
import common.JsonListAdapter

import router.ActionRouter

class MeActivity : AppCompatActivity() {
    private var activity: Activity? = null
    private lateinit var binding: ActivityMeBinding
    private fun initData() {
        val array = AppUtils.getList(R.array.b)
        // Declared as a local class so the row builder can reach the activity's private members;
        // the adapter calls it with a possibly recycled view and the row's Json.
        class ItemViewFactory : (View?, Json) -> View {
            override fun invoke(view: View?, json: Json): View {
                return createItemView(view, json)
            }

            private fun createItemView(view: View?, json: Json): View {
                // A non-null view is returned untouched, so label, flags, tag, routing and
                // listeners are set only when a row is first inflated.
                if (view != null) return view
                val ctx = AppUtils.getContext()!!
                val itemView = View.inflate(ctx, R.layout.m, null)!!
                // The tag holds the row's Json; onItemClick reads it back, and applyVersion adds
                // fields to it.
                itemView.tag = json
                val label = json.getString("title")
                itemView.findViewById<TextView>(R.id.L0).text = label
                val flags = json.getInt("flag")
                val flagDot = itemView.findViewById<ImageView>(R.id.q)
                // The dot follows flag index 0 and the value text follows flag index 1.
                flagDot.visibility = AppUtils.toVisibility(AppUtils.flag(flags, 0), View.VISIBLE, View.GONE)
                val valueText = itemView.findViewById<TextView>(R.id.u0)
                valueText.visibility = AppUtils.toVisibility(AppUtils.flag(flags, 1), View.VISIBLE, View.GONE)
                val method = json.getString("method")
                // Routes to this activity's "apply<method>" / "click<method>" handlers by name
                ActionRouter.dispatch(activity!!, "apply$method", itemView)
                itemView.setOnClickListener { onItemClick(this@MeActivity,itemView,it) }
                return itemView
            }

            private fun onItemClick(act: MeActivity,aItem:View, it: View) {
                val item = it.tag as Json
                // When AppUtils.isShownOnce reports true for this key, the tap is dropped before
                // any routing.
                if (AppUtils.isShownOnce("view_setting_item")) return
                val method = item.getString("method")
                ActionRouter.dispatch(act.activity!!, "click$method", aItem)
            }

        }
        val factory = ItemViewFactory()
        binding.e.adapter = JsonListAdapter(array, factory)
        Analytics.track(Analytics.EventType.Actshow, "me")

    }

    @SuppressLint("SetTextI18n")
    private fun applyVersion(view: View, item: Json) {
        view.findViewById<TextView>(R.id.u0).text = "V${AppUtils.versionName()}"
        val prefs = PrefsHolder.getWrapper()
        val updateState = prefs.getInt("state")
        if (updateState == 1) {
            view.findViewById<ImageView>(R.id.v).visibility = View.VISIBLE
        }
        val tag = view.tag as Json
        tag.put("url", prefs.getString("url"))
        tag.put("state", prefs.getInt("state"))
        PrefsHolder.commit()
    }

    private fun clickVersion(view: View, item: Json) {
        Analytics.track(Analytics.EventType.Click, "setting_update")
        Analytics.flush()
        // A state of 0 shows a message; any other value only sends the analytics events above.
        val value = item.getInt("state")
        if (value == 0) {
            AppUtils.showMessage(AppUtils.getString(R.string.A))
        }
    }

    private fun clickFeedBack(view: View, item: Json) {
        val intent = Intent(AppUtils.getContext()!!, FeedBackActivity::class.java)
        startActivity(intent)
        Analytics.track(Analytics.EventType.Click, "setting_feedback")
    }

    private fun clickAgreement(view: View, item: Json) {
        Analytics.track(Analytics.EventType.Click, "setting_agreement")
        PageOpener.openAgreement(ActionRouter.getLinks())
    }

    private fun clickPrivacy(view:View,item:Json){
        Analytics.track(Analytics.EventType.Click, "setting_privacy")
        PageOpener.openPrivacy(ActionRouter.getLinks())
    }

    private fun initView() {

    }

    private fun initEvent() {
        binding.b.setOnClickListener { finish() }
        binding.c.setOnClickListener {
            openICP()
        }
    }

    private fun openICP() {
        val intent = Intent(this, ICPActivity::class.java)

        // The string resource goes into the "icpnum" extra that ICPActivity receives.
        intent.putExtra("icpnum", AppUtils.getString(R.string.f))
        startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before any row is built, since createItemView and onItemClick dereference
        // activity with !!.
        activity = this
        initView()
        // initEvent and initData both use binding, so they must run after it is inflated.
        initEvent()
        initData()

    }
}
