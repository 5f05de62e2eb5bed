/*
 * Runs the whole start once and prints what happens instead of asserting anything. It reuses
 * startApp and withText from JsSide.kt and passes a RecordingJs with printing on, so every event
 * the native side sends back is written to standard output.
 */
package com.zp.tktool

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evnenor.privacy.PrivacyConsentActivity
import com.evnenor.privacy.PrivacyConsentModule
import com.facebook.react.uimanager.ThemedReactContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, with the host's part played here: `mvn -B test -Dtest=StartExample`.
 * Opens the launcher, accepts, enters MainActivity, then calls the native side as the app's
 * JavaScript would and prints every event that comes back.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val gate = Robolectric.buildActivity(PrivacyConsentActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        println("Launcher shows: ${gate.findViewById<TextView>(R.id.privacy_message).text}")
        gate.findViewById<View>(R.id.privacy_accept_btn).performClick()
        // The forward is read only after the main looper has run its pending work, as in
        // PrivacyConsentActivityTest.
        shadowOf(Looper.getMainLooper()).idle()
        val forwarded = shadowOf(gate).nextStartedActivity
        println("Accepted, forwarded to ${forwarded.component!!.className}")

        val app = startApp(Robolectric.buildActivity(MainActivity::class.java, forwarded).setup(), RecordingJs(print = true))
        app.module<PrivacyConsentModule>("PrivacyConsent").clearPrivacyAccepted { println("PrivacyConsent.clearPrivacyAccepted resolved $it") }

        println("BUDrawAdModule: addListener, loadAd, showAd, close")
        val draw = app.module<BUDrawAdModule>("BUDrawAdModule")
        draw.addListener("draw_onAdLoad")
        draw.loadAd("example-draw-slot", 1)
        draw.showAd()
        // Finds the draw overlay's close button anywhere under the content view.
        app.content().withText("关闭")!!.performClick()

        println("BUFullscreenVideoModule: addListener, loadAd, showAd, ×")
        val video = app.module<BUFullscreenVideoModule>("BUFullscreenVideoModule")
        video.addListener("fullscreen_onAdLoad")
        video.loadAd("example-video-slot")
        video.showAd()
        // The first × found lies in the video ad, because the draw overlay was already removed by
        // its close.
        app.content().withText("×")!!.performClick()

        println("BUBannerAdView: slotId, adWidth, adHeight")
        val manager = app.host.getViewManager("BUBannerAdView") as BUBannerAdViewManager
        // Tag 1 is this banner's React tag, and its view events are recorded under it.
        val banner = manager.createView(1, ThemedReactContext(app.host.reactApplicationContext, app.activity))
        manager.updateProperties(banner, mapOf("slotId" to "example-banner-slot", "adWidth" to 320.0, "adHeight" to 50.0))
        // With all three props usable, the view holds one ad child, so this prints 1.
        println("BUBannerAdView holds ${banner.childCount} ad view")
    }
}
