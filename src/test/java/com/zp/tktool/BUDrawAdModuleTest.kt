/*
 * Robolectric tests of the draw ad module. Loading asks the SDK for an ad count clamped to a
 * range, and showing adds an overlay as the last child of the activity's content view. Each way of
 * closing that overlay sends draw_onAdClose exactly once. Events reach JavaScript only while at
 * least one listener is registered, which is why most tests begin with addListener.
 */
package com.zp.tktool

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BUDrawAdModuleTest {
    private val app = startApp()
    private val draw: BUDrawAdModule = app.module("BUDrawAdModule")

    /**
     * The overlay is taken to be the content view's last child, and only while that child still
     * holds the close button text; otherwise this returns null.
     */
    private fun overlay(): View? = app.content().let { content ->
        content.getChildAt(content.childCount - 1).takeIf { it.withText("关闭") != null }
    }

    private fun loadAndShow(): View {
        draw.loadAd("draw-1", 1)
        draw.showAd()
        return overlay()!!
    }

    /**
     * Reads the map nested under "error" in the last event with that name.
     */
    private fun error(name: String) = app.js.last(name).data!!["error"] as Map<*, *>

    /** A finger drags up over two moves, delivered through the activity's content as the screen does. */
    private fun drag(up: Float) {
        // Runs pending main-looper work before the gesture starts.
        shadowOf(Looper.getMainLooper()).idle()
        val start = SystemClock.uptimeMillis()
        // The finger goes down at y=400, moves up by half and then by all of up, and lifts at the
        // final point; with up=150 it ends at y=250.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 400f - up / 2,
                MotionEvent.ACTION_MOVE to 400f - up, MotionEvent.ACTION_UP to 400f - up)) {
            app.content().dispatchTouchEvent(MotionEvent.obtain(start, start, action, 10f, y, 0))
        }
    }

    @Test
    fun aDrawAdLoadsShowsOverTheActivityAndClosesByItsButton() {
        draw.addListener("draw_onAdLoad")
        val overlay = loadAndShow() as ViewGroup

        assertSame(app.content(), overlay.parent)
        assertNotNull(overlay.getChildAt(0).withText("Ad"))
        overlay.withText("关闭")!!.performClick()
        assertNull(overlay.parent)
        assertEquals(listOf("draw_onAdLoad", "draw_onAdRenderSuccess", "draw_onAdVisible", "draw_onAdClose"), app.js.names())
    }

    @Test
    fun loadAsksForTheClampedCountAndReportsTheSdkError() {
        draw.addListener("draw_onAdLoad")
        // A count of 7 is asked as 3 and a count of 0 as 1, so counts are clamped to 1..3. The
        // check reads the adCount at the end of the SDK's last TTAdSdk log line.
        for ((count, asked) in listOf(7 to 3, 0 to 1)) {
            draw.loadAd("draw-1", count)
            assertTrue(ShadowLog.getLogsForTag("TTAdSdk").last().msg.endsWith("adCount=$asked"))
        }
        // A blank slot id fails with code 40001, and the error map names the module as its domain.
        draw.loadAd(" ", 2)
        assertEquals(mapOf("message" to "code id is blank", "code" to 40001, "domain" to "BUDrawAdModule"), error("draw_onAdLoadFail"))
    }

    @Test
    fun showWithNoAdOrNoActivityFails() {
        draw.addListener("draw_onAdLoad")
        draw.showAd()
        // Showing with no loaded ad fails with code -4. With a loaded ad but no current activity,
        // it fails with -1.
        assertEquals(-4, error("draw_onAdShowFail")["code"])
        draw.loadAd("draw-1", 1)
        app.controller.pause().stop().destroy()
        draw.showAd()
        assertEquals(-1, error("draw_onAdShowFail")["code"])
    }

    @Test
    fun tappingTheAdReportsAClick() {
        draw.addListener("draw_onAdLoad")
        loadAndShow().withText("Ad")!!.performClick()
        assertEquals("draw_onAdClick", app.js.names().last())
    }

    @Test
    fun theCloseButtonALongUpwardDragADislikeAndANewLoadEachCloseOnce() {
        draw.addListener("draw_onAdLoad")
        val short = loadAndShow()
        // An 80-pixel drag is too short to close. After 500 ms, the same overlay is still shown
        // and has moved back to translationY 0.
        drag(80f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertSame(short, overlay())
        assertEquals(0f, short.translationY)

        // Four closings: the close button, a 150-pixel drag, the × dislike control, and a new load
        // that replaces the shown ad.
        val closings = listOf<(View) -> Unit>({ it.withText("关闭")!!.performClick() }, { drag(150f) }, { it.withText("×")!!.performClick() },
            { draw.loadAd("draw-2", 1) })
        for (close in closings) {
            val overlay = loadAndShow()
            // Events are cleared after showing, so the count covers only the closing step.
            app.js.events.clear()
            close(overlay)
            assertNull(overlay.parent)
            assertEquals(1, app.js.names().count { it == "draw_onAdClose" })
        }
    }

    @Test
    fun destroyRemovesTheOverlayWithoutCloseAndForgetsTheAd() {
        draw.addListener("draw_onAdLoad")
        val overlay = loadAndShow()
        // destroy removes the overlay without sending draw_onAdClose and forgets the ad, so a
        // later show fails with -4.
        draw.destroy()
        assertNull(overlay.parent)
        draw.showAd()
        assertEquals(-4, error("draw_onAdShowFail")["code"])
        assertTrue("draw_onAdClose" !in app.js.names())
    }

    @Test
    fun nothingIsSentOnceJavaScriptsLastListenerIsRemoved() {
        // With no listener yet, this click and close send nothing, as the list checked below
        // shows.
        loadAndShow().apply { withText("Ad")!!.performClick(); withText("关闭")!!.performClick() }
        draw.addListener("draw_onAdLoad")
        draw.addListener("draw_onAdClose")
        // Two listeners added and one removed leaves one, so events still flow. Removing the
        // second stops every event, including the show failure.
        draw.removeListeners(1)
        loadAndShow().withText("关闭")!!.performClick()
        assertEquals(listOf("draw_onAdLoad", "draw_onAdRenderSuccess", "draw_onAdVisible", "draw_onAdClose"), app.js.names())
        app.js.events.clear()
        draw.removeListeners(1)
        loadAndShow().withText("关闭")!!.performClick()
        draw.showAd()
        assertEquals(emptyList<String>(), app.js.names())
    }
}
