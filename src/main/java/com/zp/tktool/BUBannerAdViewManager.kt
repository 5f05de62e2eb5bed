/*
 * Registers BUBannerAdView with React Native. It creates the view, forwards the slotId, adWidth
 * and adHeight props, declares the three direct events the view emits, and releases the ad when
 * React drops a view. Props can arrive in any order; the view loads only once all three hold
 * usable values, and adWidth and adHeight default to 0, which counts as unset.
 */
package com.zp.tktool

import android.graphics.Color
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class BUBannerAdViewManager : SimpleViewManager<BUBannerAdView>() {
    override fun getName(): String = "BUBannerAdView"

    override fun createViewInstance(reactContext: ThemedReactContext): BUBannerAdView {
        return BUBannerAdView(reactContext)
    }

    @ReactProp(name = "slotId")
    fun setSlotId(view: BUBannerAdView, slotId: String?) {
        view.setSlotId(slotId)
    }

    @ReactProp(name = "adWidth", defaultFloat = 0f)
    fun setAdWidth(view: BUBannerAdView, width: Float) {
        view.setAdWidth(width)
    }

    @ReactProp(name = "adHeight", defaultFloat = 0f)
    fun setAdHeight(view: BUBannerAdView, height: Float) {
        view.setAdHeight(height)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        // Each event name passed to the view's emit maps here to a JS prop of the same name.
        return MapBuilder.builder<String, Any>()
            .put("onAdRenderSuccess", MapBuilder.of("registrationName", "onAdRenderSuccess"))
            .put("onAdFail", MapBuilder.of("registrationName", "onAdFail"))
            .put("onAdClosed", MapBuilder.of("registrationName", "onAdClosed"))
            .build()
    }

    override fun onDropViewInstance(view: BUBannerAdView) {
        // The ad is released before the base class drops the view.
        view.destroyAd()
        super.onDropViewInstance(view)
    }

    /**
     * 确保背景色始终是透明的
     */
    override fun setBackgroundColor(view: BUBannerAdView, backgroundColor: Int) {
        // The colour React passes is ignored, so styles cannot put a background behind the ad.
        view.setBackgroundColor(Color.TRANSPARENT)
        view.background = null
    }
}
