/*
 * Gives the application one React Native host whose package list always starts with AppPackage,
 * followed by whatever packages PushNativeBridge supplies for this build.
 */
package com.zp.tktool

import android.app.Application
import com.evnenor.push.PushNativeBridge
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class MainApplication : Application(), ReactApplication {
    /**
     * Created once with the application, so getReactNativeHost always returns this same host.
     */
    private val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> =
            listOf<ReactPackage>(AppPackage()) + PushNativeBridge.createOptionalPackages()
    }

    override fun getReactNativeHost(): ReactNativeHost = reactNativeHost
}
