/*
 * Registers the app's two ad modules, the privacy consent module and the banner ad view manager
 * with React Native. MainApplication puts this package first in its host's package list.
 */
package com.zp.tktool

import com.evnenor.privacy.PrivacyConsentModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The app's own native modules and views.
 */
class AppPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
        BUDrawAdModule(reactContext),
        BUFullscreenVideoModule(reactContext),
        PrivacyConsentModule(reactContext),
    )

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(BUBannerAdViewManager())
}
