/*
 * Hands the application context to AppUtils when the application starts.
 */
package com.ralvinia.timelapse

import android.app.Application

import common.AppUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppUtils.init(this)
    }
}
