/*
 * Robolectric tests of the fullscreen video module. A load and a show add the ad as the last child
 * of the activity's content view, and its controls close, click and skip it. Every step is sent to
 * JavaScript as a fullscreen_ event while at least one listener remains registered.
 */
package com.zp.tktool

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BUFullscreenVideoModuleTest {
    private val app = startApp()
    private val video: BUFullscreenVideoModule = app.module("BUFullscreenVideoModule")

    private fun loadAndShow(): View {
        video.loadAd("video-1")
        video.showAd()
        // The shown ad is taken to be the content view's last child.
        return app.content().let { it.getChildAt(it.childCount - 1) }
    }

    @Test
    fun aVideoLoadsShowsAndClosesByItsCloseControl() {
        video.addListener("fullscreen_onAdLoad")
        val ad = loadAndShow()
        ad.withText("×")!!.performClick()

        assertNull(ad.parent)
        // Closing with × runs through play finish, will-close and close, in that order.
        assertEquals(listOf("fullscreen_onAdLoad", "fullscreen_onAdDidDownLoadVideo", "fullscreen_onAdWillPresentFullScreenModal",
            "fullscreen_onAdWillVisible", "fullscreen_onAdVisible", "fullscreen_onAdPlayFinish", "fullscreen_onAdWillClose",
            "fullscreen_onAdClose"), app.js.names())
        // The visible event must carry exactly these four fields, with the slot id as ritID.
        assertEquals(mapOf("ecpm" to "0", "platform" to "pangle", "ritID" to "video-1", "requestID" to ""),
            app.js.last("fullscreen_onAdVisible").data)
    }

    @Test
    fun aLoadErrorCarriesTheSdkMessageAndCode() {
        video.addListener("fullscreen_onAdLoad")
        video.loadAd("")
        // Unlike the draw module's error, this map is flat and has no domain.
        assertEquals(mapOf("message" to "code id is blank", "code" to 40001), app.js.last("fullscreen_onAdLoadFail").data)
    }

    @Test
    fun showBeforeAnyLoadOrAfterTheAdClosedFails() {
        video.addListener("fullscreen_onAdLoad")
        video.showAd()
        assertEquals(listOf("fullscreen_onAdShowFail"), app.js.names())
        // A closed ad is gone, so a second show fails as well.
        loadAndShow().withText("×")!!.performClick()
        video.showAd()
        assertEquals("fullscreen_onAdShowFail", app.js.names().last())
    }

    @Test
    fun tapAndSkipBecomeClickAndClickSkip() {
        video.addListener("fullscreen_onAdLoad")
        val ad = loadAndShow()
        app.js.events.clear()
        ad.withText("Ad")!!.performClick()
        // Skip sends click-skip and then closes, like ×, but without play finish.
        ad.withText("Skip")!!.performClick()
        assertEquals(listOf("fullscreen_onAdClick", "fullscreen_onAdClickSkip", "fullscreen_onAdWillClose", "fullscreen_onAdClose"),
            app.js.names())
    }

    @Test
    fun onceJavaScriptsLastListenerIsRemovedALoadAndAShowSendNothing() {
        video.addListener("fullscreen_onAdLoad")
        video.addListener("fullscreen_onAdClose")
        // One of two listeners removed still leaves events flowing; removing the second stops them
        // all.
        video.removeListeners(1)
        video.loadAd("video-1")
        assertEquals(listOf("fullscreen_onAdLoad", "fullscreen_onAdDidDownLoadVideo"), app.js.names())
        app.js.events.clear()
        video.removeListeners(1)
        loadAndShow().withText("×")!!.performClick()
        assertEquals(emptyList<String>(), app.js.names())
    }
}
