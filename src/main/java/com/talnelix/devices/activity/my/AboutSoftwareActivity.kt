/*
 * Shows the about screen with a back icon, a fixed title and the app's version name, which it
 * reads through Utils.
 */
package com.talnelix.devices.activity.my

import android.os.Bundle
import android.widget.TextView
import com.talnelix.devices.R
import com.talnelix.devices.app.BaseActivity
import com.talnelix.utils.Utils

class AboutSoftwareActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_softwear)
        initView()
    }

    private fun initView() {
        setBackIcon()
        setTitle("关于我们")
        val versionName = Utils.getVersionName(this)
        // The safe call skips setting the text when the layout has no tv_version view.
        findViewById<TextView>(R.id.tv_version)?.text = "版本号：$versionName"
    }
}
