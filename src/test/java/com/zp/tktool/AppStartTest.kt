/*
 * Robolectric tests that run the app's start through its real classes. The gate forwards into
 * MainActivity, whose React host then holds the app's modules and banner view. The consent
 * module's clear call brings the gate back, and push intents reach the vendor module that
 * HuaweiPush.kt defines for tests. The @Before step empties HuaweiPushModule's intent list, which
 * lives in a companion object, so each test starts from an empty list.
 */
package com.zp.tktool

import android.content.Intent
import android.os.Looper
import android.view.View
import com.evnenor.privacy.PrivacyConsentActivity
import com.evnenor.privacy.PrivacyConsentHelper
import com.evnenor.privacy.PrivacyConsentModule
import com.evnenor.push.PushNativeBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun forgetPushIntents() = HuaweiPushModule.intents.clear()

    @Test
    fun acceptingLeadsIntoMainActivityWhoseHostHoldsTheAppsModulesAndView() {
        val gate = Robolectric.buildActivity(PrivacyConsentActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        gate.findViewById<View>(R.id.privacy_accept_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forwarded = shadowOf(gate).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component!!.className)

        val app = startApp(Robolectric.buildActivity(MainActivity::class.java, forwarded).setup())
        // The React context's current activity must be the started MainActivity; the ad modules
        // fail to show anything without one.
        assertSame(app.activity, app.host.reactApplicationContext.currentActivity)
        assertTrue(app.host.getNativeModule("BUDrawAdModule") is BUDrawAdModule)
        assertTrue(app.host.getNativeModule("BUFullscreenVideoModule") is BUFullscreenVideoModule)
        assertTrue(app.host.getNativeModule("PrivacyConsent") is PrivacyConsentModule)
        assertTrue(app.host.getViewManager("BUBannerAdView") is BUBannerAdViewManager)
    }

    @Test
    fun clearPrivacyAcceptedResolvesTrueAndTheNextLaunchShowsTheGate() {
        PrivacyConsentHelper.setAccepted(context, true)
        var resolved: Any? = null
        // clearPrivacyAccepted is given a resolving callback here. It must answer true and clear
        // the flag in both preference files.
        startApp().module<PrivacyConsentModule>("PrivacyConsent").clearPrivacyAccepted { resolved = it }

        assertEquals(true, resolved)
        for (file in listOf(PrivacyConsentHelper.PREFS_NAME, "ReactNativePrefs")) {
            // The default of true means this check passes only when false is actually stored, not
            // when the key is simply absent.
            assertFalse(context.getSharedPreferences(file, 0).getBoolean(PrivacyConsentHelper.KEY_PRIVACY_ACCEPTED, true))
        }
        // Built with no intent at all, the gate must stay open and show its message instead of
        // forwarding.
        val gate = Robolectric.buildActivity(PrivacyConsentActivity::class.java).setup().get()
        assertNull(shadowOf(gate).nextStartedActivity)
        assertNotNull(gate.findViewById(R.id.privacy_message))
    }

    @Test
    fun pushVendorsInTheBuildAreJoinedAndGetTheLaunchAndNewIntents() {
        val app = startApp(Robolectric.buildActivity(MainActivity::class.java, Intent("push.launch")).setup())
        // AppPackage comes first, then HuaweiPushPackage, the only vendor package the test
        // classpath provides.
        assertEquals(listOf(AppPackage::class.java, HuaweiPushPackage::class.java), app.host.packages.map { it.javaClass })

        app.controller.newIntent(Intent("push.new"))
        // Both the launch intent and the later new intent must reach the vendor module, in that
        // order.
        assertEquals(listOf("push.launch", "push.new"), HuaweiPushModule.intents.map { it.action })
    }

    @Test
    fun aFailingVendorModuleIsRethrownWithItsClassName() {
        // HuaweiPushModule refuses action "fail" with an IllegalStateException. The bridge must
        // surface a RuntimeException whose message ends with that module's class name.
        val error = assertThrows(RuntimeException::class.java) { PushNativeBridge.handleNotificationIntent(Intent("fail")) }
        assertTrue(error.message!!.endsWith("com.zp.tktool.HuaweiPushModule"))
    }
}
