/*
 * Hosts the React Native component named "main" and hands every intent that creates the activity
 * or reaches it later to PushNativeBridge.
 */
package com.zp.tktool

import android.content.Intent
import android.os.Bundle
import com.evnenor.push.PushNativeBridge
import com.facebook.react.ReactActivity

class MainActivity : ReactActivity() {
    override fun getMainComponentName(): String = "main"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushNativeBridge.handleNotificationIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent)
        PushNativeBridge.handleNotificationIntent(intent)
    }
}
