// Stand-in for the maker's commonlib ICP page (no registry serves it): shows the number given.
package com.ralvinia.commonlib

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class ICPActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("icpnum") })
    }
}
