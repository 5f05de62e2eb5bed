/*
 * Gives the test build a vendor push package with no modules or views, and a module whose
 * companion records every intent it is handed and refuses one whose action is "fail".
 */
package com.zp.tktool

import android.content.Intent
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The test's own vendor push classes, under the first names PushNativeBridge lists. */
class HuaweiPushPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}

class HuaweiPushModule {
    companion object {
        val intents = mutableListOf<Intent>()

        fun handleNotificationIntent(intent: Intent) {
            // check throws IllegalStateException("refused"). AppStartTest expects the bridge to
            // rethrow it with this class's name.
            check(intent.action != "fail") { "refused" }
            intents += intent
        }
    }
}
