/*
 * Robolectric tests of the banner view that BUBannerAdViewManager creates, driven by property maps
 * as React sends them. A banner loads only once slotId is non-blank and adWidth and adHeight are
 * both positive, whatever order the updates arrive in. The view then holds one ad child and sends
 * onAdRenderSuccess under its own tag. Events are filtered by TAG, so only this view's events
 * count.
 */
package com.zp.tktool

import android.graphics.Color
import com.facebook.react.uimanager.ThemedReactContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BUBannerAdViewTest {
    private val app = startApp()
    private val manager = app.host.getViewManager("BUBannerAdView") as BUBannerAdViewManager
    private val view = manager.createView(TAG, ThemedReactContext(app.host.reactApplicationContext, app.activity))

    /**
     * Applies all the given props in one updateProperties call.
     */
    private fun props(vararg props: Pair<String, Any?>) = manager.updateProperties(view, mapOf(*props))

    private fun viewEvents() = app.js.events.filter { it.viewTag == TAG }.map { it.name }

    @Test
    fun aBannerLoadsRendersAndReportsOnceAllThreePropsAreSet() {
        props("slotId" to "banner-1", "adWidth" to 320.0, "adHeight" to 50.0)

        assertEquals(1, view.childCount)
        assertNotNull(view.getChildAt(0).withText("Ad"))
        assertEquals(listOf("onAdRenderSuccess"), viewEvents())
        assertTrue(manager.exportedCustomDirectEventTypeConstants.keys.containsAll(listOf("onAdRenderSuccess", "onAdFail", "onAdClosed")))
    }

    @Test
    fun nothingLoadsUntilSlotAndSizeAreUsableInAnyOrder() {
        // Each of these four updates leaves at least one value unusable, through a missing slot, a
        // blank slot or a zero height, so nothing loads.
        props("adHeight" to 50.0)
        props("slotId" to "  ")
        props("adWidth" to 320.0)
        props("adHeight" to 0)
        assertEquals(0, view.childCount)
        // The slot is now usable, but the height is still zero.
        props("slotId" to "banner-1")
        assertEquals(0, view.childCount)
        props("adHeight" to 50.0)
        assertEquals(listOf("onAdRenderSuccess"), viewEvents())
    }

    @Test
    fun theSameSlotAndWholeSizeDoNotLoadAgainButANewSizeDoes() {
        props("slotId" to "banner-1", "adWidth" to 320.0, "adHeight" to 50.0)
        val first = view.getChildAt(0)
        // The fractions are dropped, 320.6 to 320 and 50.2 to 50, so this matches the first
        // request and the same ad child stays.
        props("slotId" to "banner-1", "adWidth" to 320.6, "adHeight" to 50.2)
        assertSame(first, view.getChildAt(0))
        // A width of 300 differs from 320, so a new ad replaces the first.
        props("adWidth" to 300.0)
        assertNotSame(first, view.getChildAt(0))
        assertEquals(listOf("onAdRenderSuccess", "onAdRenderSuccess"), viewEvents())
    }

    @Test
    fun withNoCurrentActivityTheViewFails() {
        // Destroying the activity leaves no current activity, so a full set of props reports
        // onAdFail instead of loading.
        app.controller.pause().stop().destroy()
        props("slotId" to "banner-1", "adWidth" to 320.0, "adHeight" to 50.0)
        assertEquals(listOf("onAdFail"), viewEvents())
    }

    @Test
    fun dislikeRemovesTheAdAndReportsClosedAndALaterUpdateLoadsAgain() {
        props("slotId" to "banner-1", "adWidth" to 320.0, "adHeight" to 50.0)
        // The × control is the ad's dislike button: it removes the ad and sends onAdClosed.
        view.withText("×")!!.performClick()
        assertEquals(0, view.childCount)
        assertEquals(listOf("onAdRenderSuccess", "onAdClosed"), viewEvents())
        // After a dislike, even an unchanged height loads again, so the same slot and size count
        // as a new request.
        props("adHeight" to 50.0)
        assertEquals(1, view.childCount)
    }

    @Test
    fun droppingTheViewDestroysTheAdAndTheBackgroundStaysClear() {
        // The backgroundColor prop leaves the view with no background.
        props("slotId" to "banner-1", "adWidth" to 320.0, "adHeight" to 50.0, "backgroundColor" to Color.RED)
        assertNull(view.background)
        val dislike = view.withText("×")!!
        // After the drop, a click on the kept dislike control sends no onAdClosed.
        manager.onDropViewInstance(view)
        assertEquals(0, view.childCount)
        dislike.performClick()
        assertEquals(listOf("onAdRenderSuccess"), viewEvents())
    }

    private companion object {
        const val TAG = 11
    }
}
