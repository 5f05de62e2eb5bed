/*
 * Hosts one express banner ad from the ad SDK inside a React Native view. Each of the three prop
 * setters stores its value and calls maybeLoad. maybeLoad starts a request only once slot id,
 * width and height are all set and their combined key differs from the one last requested. loadAd
 * requests the ad asynchronously; bindAndRender stores the result, renders it and swaps the
 * rendered view in on success. Outcomes reach JS as onAdRenderSuccess, onAdFail or onAdClosed
 * through emit.
 */
package com.zp.tktool

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter

class BUBannerAdView(private val reactContext: ThemedReactContext) : FrameLayout(reactContext) {
    private var slotId: String = ""
    private var adWidthDp: Float = 0f
    private var adHeightDp: Float = 0f
    private var bannerAd: TTNativeExpressAd? = null
    /**
     * Key of the most recent request, not only of a shown ad. It is set before loading so async
     * callbacks can tell whether they are stale, and destroyAd clears it.
     */
    private var loadedKey: String? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // 确保背景透明
        setBackgroundColor(Color.TRANSPARENT)
        // The drawable is cleared as well as the colour, so nothing is drawn behind the ad; the
        // manager's setBackgroundColor keeps it that way after React applies styles.
        background = null
    }

    fun setSlotId(nextSlotId: String?) {
        // Surrounding whitespace is dropped and null becomes empty, which maybeLoad treats as not
        // yet set.
        slotId = nextSlotId?.trim().orEmpty()
        maybeLoad()
    }

    fun setAdWidth(width: Float) {
        adWidthDp = width
        maybeLoad()
    }

    fun setAdHeight(height: Float) {
        adHeightDp = height
        maybeLoad()
    }

    /**
     * Runs both when React drops the view and when the user dismisses the ad. Clearing loadedKey
     * lets the next prop change load again and makes any in-flight response stale.
     */
    fun destroyAd() {
        removeAllViews()
        bannerAd?.destroy()
        bannerAd = null
        loadedKey = null
    }

    private fun maybeLoad() {
        if (slotId.isEmpty() || adWidthDp <= 0f || adHeightDp <= 0f) return

        // Sizes are truncated, so slot "a" at 320.7 x 50 gives "a-320x50", and a later change from
        // 320.7 to 320.2 does not reload.
        val nextKey = "$slotId-${adWidthDp.toInt()}x${adHeightDp.toInt()}"
        // The same key still reloads while bannerAd is null, for example while an earlier request
        // is pending or after it failed, so a repeated prop can start a second request.
        if (nextKey == loadedKey && bannerAd != null) return

        loadedKey = nextKey
        loadAd(slotId)
    }

    private fun loadAd(slotId: String) {
        // The ad loader is created from an Activity, so without one the load fails at once.
        val activity = reactContext.currentActivity
        if (activity == null) {
            emit("onAdFail")
            return
        }

        // The previous ad is released before the new request, so the view stays empty until the
        // new ad renders.
        removeAllViews()
        bannerAd?.destroy()
        bannerAd = null

        val density = resources.displayMetrics.density
        // The image size is in pixels: 320 dp at density 3.0 gives 960. coerceAtLeast keeps tiny
        // values at 1, while the express size stays in dp.
        val imageWidth = (adWidthDp * density).toInt().coerceAtLeast(1)
        val imageHeight = (adHeightDp * density).toInt().coerceAtLeast(1)

        val adSlot = AdSlot.Builder()
            .setCodeId(slotId)
            .setImageAcceptedSize(imageWidth, imageHeight)
            .setExpressViewAcceptedSize(adWidthDp, adHeightDp)
            .build()

        val adManager = TTAdSdk.getAdManager()
        val adNative = adManager.createAdNative(activity)

        // Captured now so the callback can compare it with loadedKey when the response arrives.
        val requestKey = loadedKey
        adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    emit("onAdFail")
                    return
                }
                // An ad for a slot or size that has changed since its request is released unseen.
                if (requestKey != loadedKey) {
                    ad.destroy()
                    return
                }
                bindAndRender(activity, ad)
            }

            override fun onError(code: Int, message: String?) {
                emit("onAdFail")
            }
        })
    }

    private fun bindAndRender(activity: Activity, ad: TTNativeExpressAd) {
        // Stored before rendering, so maybeLoad sees an ad even if rendering later fails.
        bannerAd = ad
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
            }

            override fun onAdShow(view: View?, type: Int) {
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                emit("onAdFail")
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                val expressView = view ?: ad.expressAdView
                if (expressView == null) {
                    emit("onAdFail")
                    return
                }

                // Only the rendered view is kept as a child; it fills the container and is
                // centered.
                removeAllViews()
                val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                    gravity = android.view.Gravity.CENTER
                }
                expressView.layoutParams = lp
                addView(expressView, lp)
                emit("onAdRenderSuccess")
            }
        })

        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                // Choosing an option in the dislike menu removes and releases the ad, and JS is
                // told only after that clean-up.
                destroyAd()
                emit("onAdClosed")
            }

            override fun onCancel() {
                // no-op
            }

            override fun onShow() {
                // no-op
            }
        })

        ad.render()
    }

    private fun emit(eventName: String) {
        // -1 is View.NO_ID: without a React tag there is no target for the event.
        if (id == -1) return
        reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(id, eventName, Arguments.createMap())
    }
}
