/*
 * Exposes a full-screen video ad to JS as a load-then-show module. loadAd asks the ad SDK for an
 * ad for a slot; its async listener stores the ad in fullscreenAd and reports the load, a failure
 * or video caching. showAd checks that the stored ad reports ready, attaches an interaction
 * listener that turns show, click, skip, finish and close into events, and then shows the ad.
 * Closing clears fullscreenAd, so each show needs a fresh load. Results go to JS as
 * fullscreen_-prefixed device events, the SDK callbacks sending theirs only while listenerCount is
 * above zero.
 */
package com.zp.tktool

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * 穿山甲插全视频
 * Pangle Interstitial video advertisement
 */
class BUFullscreenVideoModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Holds at most one loaded ad; each successful load replaces it and a close clears it.
     */
    private var fullscreenAd: TTFullScreenVideoAd? = null
    /**
     * One flag covers every event. It stays set while JS still holds a listener.
     */
    private val hasListeners get() = listenerCount > 0
    private var listenerCount = 0

    override fun getName(): String {
        return "BUFullscreenVideoModule"
    }

    @ReactMethod
    fun addListener(eventName: String) {
        // JS event emitters call addListener and removeListeners; only the count is kept, not the
        // event name.
        listenerCount++
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        // Clamped so extra removals cannot make the count negative: 2 listeners minus 3 gives 0.
        listenerCount = (listenerCount - count).coerceAtLeast(0)
    }

    @ReactMethod
    fun loadAd(slotId: String) {
        currentActivity?.let { activity ->
            loadInterstitialFullAd(activity, slotId)
        } ?: run {
            // This failure is sent without checking hasListeners.
            sendEvent("fullscreen_onAdLoadFail", createErrorMap("Activity not available"))
        }
    }

    @ReactMethod
    fun showAd() {
        currentActivity?.let { activity ->
            if (fullscreenAd != null) {
                showInterstitialFullAd(activity, fullscreenAd)
            } else {
                // Neither failure path in showAd checks hasListeners, unlike the SDK callbacks.
                sendEvent("fullscreen_onAdShowFail", createErrorMap("Ad not loaded or Activity not available"))
            }
        } ?: run {
            sendEvent("fullscreen_onAdShowFail", createErrorMap("Ad not loaded or Activity not available"))
        }
    }
    /**
     * build adslot
     */
    private fun buildInterstitialFullAdslot(codeID: String):AdSlot {
        return AdSlot.Builder()
            .setCodeId(codeID) //广告位id
            .setOrientation(TTAdConstant.VERTICAL) //Vertical screens should be set to TTAdConstant.VERTICAL, horizontal ones to TTAdConstant.HORIZONTAL
            .build()
    }

    /**
     * Load the Interstitial video ads
     */
    private fun loadInterstitialFullAd(act: Activity, codeID: String) {
        // A new loader is created for each request, bound to the current Activity.
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(act)
        adNative.loadFullScreenVideoAd(
            buildInterstitialFullAdslot(codeID),
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    if (hasListeners) {
                        val params = Arguments.createMap()
                        // A null SDK message becomes "Unknown error", and the SDK's own code is
                        // passed through instead of createErrorMap's fixed -1.
                        params.putString("message", message ?: "Unknown error")
                        params.putInt("code", code)
                        sendEvent("fullscreen_onAdLoadFail", params)
                    }
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    // Stored even when no listener exists, so showAd can still use it; a null ad
                    // leaves fullscreenAd null, which makes showAd fail.
                    fullscreenAd = ad
                    if (hasListeners) {
                        sendEvent("fullscreen_onAdLoad", null)
                    }
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    if (hasListeners) {
                        sendEvent("fullscreen_onAdDidDownLoadVideo", null)
                    }
                }

                override fun onFullScreenVideoCached() {
                }
            }
        )
    }

    /**
     * call back interstitial video
     */
    private fun showInterstitialFullAd(act: Activity, ttFullScreenVideoAd: TTFullScreenVideoAd?) {
        if (ttFullScreenVideoAd == null) return
        
        // An ad that has loaded but is not yet ready is not shown; only a fail event results.
        if (ttFullScreenVideoAd.mediationManager.isReady) {
            // 设置对关联的ttFullScreenVideoAd 对象的交互事件； / Set up interactive events for the associated ttFullScreenVideoAd object
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    if (hasListeners) {
                        sendEvent("fullscreen_onAdWillVisible", null)
                        
                        // ecpm
                        var eventParams: WritableMap? = null
                        val manager = ttFullScreenVideoAd.mediationManager
                        // ecpm data is optional: without it fullscreen_onAdVisible is sent with
                        // null params.
                        if (manager != null && manager.showEcpm != null) {
                            eventParams = Arguments.createMap()
                            // Keys are renamed for JS: sdkName becomes platform and slotId becomes
                            // ritID.
                            eventParams.putString("ecpm", manager.showEcpm.ecpm)
                            eventParams.putString("platform", manager.showEcpm.sdkName)
                            eventParams.putString("ritID", manager.showEcpm.slotId)
                            // 无 requestId 时传空字符串
                            eventParams.putString("requestID", manager.showEcpm.requestId ?: "")
                        }
                        sendEvent("fullscreen_onAdVisible", eventParams)
                    }
                }

                override fun onAdVideoBarClick() {
                    if (hasListeners) {
                        sendEvent("fullscreen_onAdClick", null)
                    }
                }

                override fun onAdClose() {
                    if (hasListeners) {
                        sendEvent("fullscreen_onAdWillClose", null)
                        // One close produces two events, the "will" event first.
                        sendEvent("fullscreen_onAdClose", null)
                    }
                    // 广告关闭后置 null，JS 侧需在 onAdClose 后重新调用 loadAd()，
                    // 否则下次 showAd() 会因 fullscreenAd=null 直接触发 onAdShowFail。
                    // The ad is cleared after closing; JS must call loadAd() again before the next showAd().
                    fullscreenAd = null
                }

                override fun onVideoComplete() {
                    if (hasListeners) {
                        sendEvent("fullscreen_onAdPlayFinish", null)
                    }
                }
                
                override fun onSkippedVideo() {
                    if (hasListeners) {
                        sendEvent("fullscreen_onAdClickSkip", null)
                    }
                }
            })
            
            if (hasListeners) {
                // Sent before the show call, so JS hears it before the ad appears.
                sendEvent("fullscreen_onAdWillPresentFullScreenModal", null)
            }
            ttFullScreenVideoAd.showFullScreenVideoAd(act)
        } else {
            if (hasListeners) {
                sendEvent("fullscreen_onAdShowFail", createErrorMap("Ad is not ready"))
            }
        }
    }

    /**
     * check whether available
     */
    fun isAdReady(): Boolean {
        // False when no ad is stored or its mediation manager is null.
        return fullscreenAd?.mediationManager?.isReady ?: false
    }

    private fun sendEvent(eventName: String, params: WritableMap?) {
        // Without an active JS runtime, events are dropped rather than queued.
        if (reactApplicationContext.hasActiveCatalystInstance()) {
            reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventName, params)
        }
    }

    private fun createErrorMap(message: String): WritableMap {
        return Arguments.createMap().apply {
            putString("message", message)
            // -1 marks errors raised by this module rather than by the SDK.
            putInt("code", -1)
        }
    }
}
