/*
 * Shows the welcome screen, and when the enter text is tapped, records in AppConfig that it was
 * shown, opens MainActivity with a custom animation and closes itself.
 */
package com.talnelix.devices.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.talnelix.devices.R
import com.talnelix.devices.app.AppConfig
import com.talnelix.utils.StatusBarUtil

class WelcomePageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_page)
        // Status bar styling runs only on API 23 and above; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setLightMode(this)
            StatusBarUtil.setColor(this, Color.parseColor("#00000000"), 0)
        }
        val enterTv = findViewById<TextView>(R.id.tv_enter)
        // Remember that the welcome page was shown, then go on to the main screen
        enterTv?.setOnClickListener {
            AppConfig.getInstance().setIsFirstOpenWelcome(true)
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return here.
            finish()
        }
    }
}
