/*
 * Bridges JS to the ad SDK: it loads one full-screen draw feed ad and shows it in a native overlay
 * laid over the activity's content view. loadAd stores the first returned ad in currentDrawAd, and
 * showAd then builds a black FrameLayout, registers render callbacks, starts rendering and adds a
 * close button and a swipe-up gesture. The close button, the swipe, the fling and the dislike
 * callback all end in dismissOverlay, which removes the overlay on the UI thread and can emit
 * draw_onAdClose. destroy releases the ad and clears every reference. Events reach JS only while
 * listenerCount is above zero and a catalyst instance is active.
 */
package com.zp.tktool

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * 穿山甲Draw全屏视频广告模块
 *
 * - 广告加载、渲染：使用SDK模板广告渲染
 * - 全屏展示：在Native层以覆盖层形式展示
 */
class BUDrawAdModule(private val reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

  /**
   * TAG tags every log line, and SWIPE_THRESHOLD is shared by the drag and fling close paths.
   */
  companion object {
    private const val TAG = "BUDrawAdModule"
    /**
     * Compared directly with rawY and MotionEvent deltas, so it is raw pixels that are not scaled
     * by density.
     */
    private const val SWIPE_THRESHOLD = 100 // 滑动阈值（像素）
  }

  /**
   * Created on the first load with that activity and reused for later loads until destroy clears
   * it.
   */
  private var ttAdNative: TTAdNative? = null
  /**
   * Holds the first ad of the latest successful load. showOverlay and createEcpmInfo read it, and
   * the next load or destroy destroys it.
   */
  private var currentDrawAd: TTFeedAd? = null  // Draw广告也是TTFeedAd类型
  /**
   * The overlay now attached to the content view, or null when none is shown.
   */
  private var overlayContainer: FrameLayout? = null
  /**
   * Rebuilt on every show by addSwipeGesture.
   */
  private var gestureDetector: GestureDetector? = null
  /**
   * Most callers check this before sendEvent, and sendEvent checks it again itself.
   */
  internal val hasListeners get() = listenerCount > 0
  /**
   * One count covers all event names, because addListener ignores the name.
   */
  private var listenerCount = 0
  /**
   * Set by the close paths before they call dismissOverlay. dismissOverlay, showOverlay, a
   * successful load and destroy reset it.
   */
  private var isClosing = false  // 标记是否正在关闭广告，防止重复调用

  /**
   * The name JS uses to reach this module through NativeModules.
   */
  override fun getName() = "BUDrawAdModule"

  /**
   * Called once per JS subscription.
   */
  @ReactMethod
  fun addListener(eventName: String) {
    listenerCount++
  }

  /**
   * For example, removing 3 listeners when 2 are registered leaves 0, not -1.
   */
  @ReactMethod
  fun removeListeners(count: Int) {
    // Events go on while JS still holds a listener.
    listenerCount = (listenerCount - count).coerceAtLeast(0)
  }

  /**
   * 加载Draw广告
   * @param slotId 广告位ID
   * @param count 加载广告的数量（限制在1到3之间）
   */
  @ReactMethod
  fun loadAd(slotId: String, count: Int) {
    // With no sizes given, the width falls back to the screen width and the height to 0.
    loadAdWithSize(slotId, count, null, null)
  }

  /**
   * 加载Draw广告
   * @param slotId 广告位ID
   * @param count 加载广告的数量
   * @param width 广告宽度（可选）
   * @param height 广告高度（可选）
   */
  private fun loadAdWithSize(slotId: String, count: Int, width: Double?, height: Double?) {
    // This failure bypasses the hasListeners check, but sendEvent still applies it.
    val activity = currentActivity
    if (activity == null) {
      sendEvent("draw_onAdLoadFail", createError("Activity not available", -1))
      return
    }

    Log.d(TAG, "Loading draw ad with slotId: $slotId, count: $count")

    // 确保之前的广告已销毁
    if (ttAdNative != null && currentDrawAd != null) {
      // An ad still on screen is closed with it, so no overlay is left showing a destroyed ad.
      overlayContainer?.let { dismissOverlay(true) }
      // The ad is destroyed and cleared before the new request, so showAd fails with -4 until the
      // new ad arrives.
      currentDrawAd?.destroy()
      currentDrawAd = null
    }
    
    // 尚未创建时才创建TTAdNative实例
    if (ttAdNative == null) {
      // Built once, and later loads reuse it even if they pass a different activity.
      ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    }

    val displayMetrics = activity.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels
    
    // 使用传入的尺寸，如果没有则宽度使用屏幕宽度、高度为0
    val imageWidth = width?.toInt() ?: screenWidth
    // For example, a 1080px-wide screen with no sizes passed requests an image size of 1080x0.
    val imageHeight = height?.toInt() ?: 0

    Log.d(TAG, "屏幕尺寸: ${screenWidth}x${screenHeight}, 广告尺寸: ${imageWidth}x${imageHeight}")

    // 创建AdSlot
    val adSlot = AdSlot.Builder()
      .setCodeId(slotId)
      .setImageAcceptedSize(imageWidth, imageHeight)
      // 设置广告数量（最大3条）
      .setAdCount(count.coerceIn(1, 3))
      .setMediationAdSlot(
        MediationAdSlot.Builder()
          .setMuted(false)
          .build()
      )
      .build()

    // The request is asynchronous, and exactly one of the two callbacks below reports its outcome.
    ttAdNative?.loadDrawFeedAd(adSlot, object : TTAdNative.DrawFeedAdListener {
      override fun onError(code: Int, message: String?) {
        Log.e(TAG, "Draw ad load failed: code=$code, msg=$message")
        if (hasListeners) {
          sendEvent("draw_onAdLoadFail", createError(message ?: "Load failed", code))
        }
      }

      // Only the first ad is kept; any other ads in the list are not stored.
      override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
        if (ads.isNullOrEmpty()) {
          Log.e(TAG, "Draw ad load success but list is empty")
          if (hasListeners) {
            sendEvent("draw_onAdLoadFail", createError("No ads returned", -2))
          }
          return
        }

        Log.d(TAG, "Draw ad load success, got ${ads.size} ads")

        // 获取第一个广告
        val drawAd = ads[0]
        currentDrawAd = drawAd
        
        // If the first element comes back null, the run branch reports code -3 instead.
        drawAd?.let { ad ->
          // 调试：检查广告类型
          Log.d(TAG, "广告类型检查: ${ad.javaClass.simpleName}")
          // Logged only, to show whether the ad is template-rendered.
          Log.d(TAG, "是否为模板广告: ${ad.mediationManager?.isExpress}")
          
          // 设置Dislike回调
          ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}
            // Any dislike choice closes the overlay and emits draw_onAdClose.
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
              dismissOverlay(true)
            }
            override fun onCancel() {}
          })

          // 重置关闭标记
          isClosing = false
          
          if (hasListeners) {
            // Sent with no payload. JS is expected to call showAd after this event.
            sendEvent("draw_onAdLoad", null)
          }
        } ?: run {
          if (hasListeners) {
            sendEvent("draw_onAdLoadFail", createError("Failed to cast draw ad", -3))
          }
        }
      }
    })
  }

  /**
   * 显示Draw广告（在Native层展示）
   */
  @ReactMethod
  fun showAd() {
    // These checks give an early failure. showOverlay repeats them because it reads the properties
    // again.
    val activity = currentActivity
    if (activity == null) {
      if (hasListeners) {
        sendEvent("draw_onAdShowFail", createError("Activity not available", -1))
      }
      return
    }

    if (currentDrawAd == null) {
      if (hasListeners) {
        sendEvent("draw_onAdShowFail", createError("No ad loaded", -4))
      }
      return
    }

    // Returns at once, because the view work is posted to the UI thread.
    showOverlay()
  }

  /**
   * 显示全屏覆盖层
   */
  private fun showOverlay() {
    // The activity may have gone away between showAd and this call, so it is checked again here.
    val activity = currentActivity ?: run {
      if (hasListeners) {
        sendEvent("draw_onAdShowFail", createError("Activity not available", -1))
      }
      return
    }

    // The ad is captured here for this show's callbacks. A later load closes this overlay before
    // it replaces currentDrawAd.
    val drawAd = currentDrawAd ?: run {
      if (hasListeners) {
        sendEvent("draw_onAdShowFail", createError("No ad available", -4))
      }
      return
    }

    // View changes must run on the UI thread. runOnUiThread runs the block at once if already on
    // it and posts it otherwise.
    activity.runOnUiThread {
      try {
        // 重置isClosing，允许显示新广告
        isClosing = false

        // 获取内容视图并直接添加覆盖层
        val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
        // A failure here is reported with code -8 and nothing is attached.
        if (contentView == null) {
          if (hasListeners) {
            sendEvent("draw_onAdShowFail", createError("Cannot get content view", -8))
          }
          return@runOnUiThread
        }

        // 移除已存在的覆盖层
        overlayContainer?.let { existingContainer ->
          try {
            // Detaching the earlier overlay keeps two overlays from stacking when showAd is called
            // twice.
            contentView.removeView(existingContainer)
          } catch (e: Exception) {
            Log.w(TAG, "Error removing existing overlay", e)
          }
        }

        // 创建全屏覆盖容器 - 使用FrameLayout铺满整个屏幕
        val overlay = FrameLayout(activity).apply {
          // MATCH_PARENT inside android.R.id.content covers the whole app area. Its black
          // background shows until the ad view is added.
          layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
          )
          setBackgroundColor(Color.BLACK)
          // 确保覆盖层占满整个屏幕
          fitsSystemWindows = false
        }
        
        Log.d(TAG, "创建全屏容器，内容视图尺寸: ${contentView.width}x${contentView.height}")

        // 使用模板广告渲染
        Log.d(TAG, "模板广告 - 开始渲染")
        // The listener is set before render() so no callback is missed. The overlay, close button
        // and gesture are attached after render() returns, so a render that finishes later adds
        // the ad view to an overlay already on screen.
        drawAd.setExpressRenderListener(object : MediationExpressRenderListener {
          override fun onRenderSuccess(view: View, width: Float, height: Float, isExpress: Boolean) {
            Log.d(TAG, "模板广告渲染成功: ${width}x${height}")
            // 获取模板广告视图
            val adView = drawAd.adView
            if (adView != null) {
              addAdViewToContainer(adView, overlay)
              if (hasListeners) {
                sendEvent("draw_onAdRenderSuccess", null)
              }
            } else {
              if (hasListeners) {
                sendEvent("draw_onAdShowFail", createError("Ad view is null after render", -5))
              }
            }
          }

          // A render failure leaves the black overlay and close button on screen; nothing here
          // dismisses them.
          override fun onRenderFail(view: View?, msg: String?, code: Int) {
            Log.e(TAG, "模板广告渲染失败: $msg")
            if (hasListeners) {
              sendEvent("draw_onAdRenderFail", createError(msg ?: "渲染失败", code))
            }
          }

          override fun onAdClick() {
            if (hasListeners) {
              sendEvent("draw_onAdClick", null)
            }
          }

          // The payload comes from createEcpmInfo, which always returns an empty map.
          override fun onAdShow() {
            if (hasListeners) {
              sendEvent("draw_onAdVisible", createEcpmInfo())
            }
          }
        })
        
        // 触发模板广告渲染
        drawAd.render()

        // 保存覆盖层容器引用
        overlayContainer = overlay

        // 将覆盖层添加到内容视图
        contentView.addView(overlay)
        
        // 添加关闭按钮
        addCloseButton(overlay, activity)
        
        // 设置上滑关闭手势
        addSwipeGesture(overlay, activity)

        Log.d(TAG, "Draw ad overlay displayed")

      } catch (e: Exception) {
        // Any exception while building the overlay is reported as code -9.
        Log.e(TAG, "Error showing overlay", e)
        if (hasListeners) {
          sendEvent("draw_onAdShowFail", createError("Error showing ad: ${e.message}", -9))
        }
      }
    }
  }
  
  /**
   * 添加上滑关闭手势
   */
  private fun addSwipeGesture(container: FrameLayout, activity: Activity) {
    // These locals belong to this overlay's touch listener and live as long as the closure.
    var startY = 0f
    var currentY = 0f
    
    gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
      // Closes only when the fling moves more than 100 px upward and its vertical speed is over
      // 500 px per second. e1 can be null, and then the fling is ignored.
      override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // 纵向位移为负表示向上滑动
        if (e1 != null && e2.y - e1.y < -SWIPE_THRESHOLD && Math.abs(velocityY) > 500) {
          Log.d(TAG, "检测到上滑关闭手势")
          if (!isClosing) {
            isClosing = true
            dismissOverlay(true)
          }
          return true
        }
        return false
      }
    })
    
    // DOWN, MOVE, UP and CANCEL are handled here and always return true. Only other actions are
    // handed to gestureDetector.
    container.setOnTouchListener { view, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // Screen coordinates, as the view's own ones move with its translation.
          startY = event.rawY
          // Reset on each press, so a tap with no upward move never reaches the close branch.
          currentY = 0f
        }
        MotionEvent.ACTION_MOVE -> {
          // For example, pressing at rawY 900 and moving to 750 gives -150: the overlay shifts up
          // 150 px, and on release -150 < -100 closes it. A drag ending at -80 springs back
          // instead.
          val deltaY = event.rawY - startY
          if (deltaY < 0) {
            // 只处理向上滑动
            currentY = deltaY
            view.translationY = deltaY
          }
        }
        // CANCEL is handled like UP, so an interrupted drag still either closes or springs back.
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          if (currentY < -SWIPE_THRESHOLD) {
            // 滑动距离超过阈值，关闭广告
            if (!isClosing) {
              isClosing = true
              dismissOverlay(true)
            }
          } else {
            // 弹回原位
            view.animate()
              .translationY(0f)
              .setDuration(200)
              .start()
          }
        }
        // 其他事件交给手势识别器处理
        else -> return@setOnTouchListener gestureDetector?.onTouchEvent(event) ?: false
      }
      // Returning true claims the gesture, so the following MOVE and UP events keep coming to this
      // listener.
      true
    }
  }
  
  /**
   * 添加关闭按钮（右上角）
   */
  private fun addCloseButton(container: FrameLayout, activity: Activity) {
    // elevation 100 keeps the button drawn above an ad view that is added later as a sibling,
    // since a render can finish after this button is attached.
    val closeBtn = TextView(activity).apply {
      text = "关闭"
      setTextColor(Color.WHITE)
      // Padding is in raw pixels and does not scale with density.
      setPadding(20, 10, 20, 10)
      
      // 设置背景
      setBackgroundColor(0x88000000.toInt())
      
      // 圆角
      val background = GradientDrawable().apply {
        setColor(0x88000000.toInt())
        cornerRadius = 16f * activity.resources.displayMetrics.density
      }
      // This rounded drawable replaces the plain colour set above. 0x88 alpha gives a
      // half-transparent black.
      this.background = background
      
      isClickable = true
      isFocusable = true
      
      // 提高层级，确保在最上层
      elevation = 100f
      
      // Setting the flag first keeps repeated taps from queueing extra dismissals; dismissOverlay
      // clears it again.
      setOnClickListener {
        Log.d(TAG, "关闭按钮被点击")
        if (!isClosing) {
          isClosing = true
          dismissOverlay(true)
        }
      }
    }
    
    // 设置位置（右上角）
    val params = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      // For example, at a density of 3 the button sits 168 px from the top and 48 px from the
      // right.
      gravity = Gravity.TOP or Gravity.END
      topMargin = (56 * activity.resources.displayMetrics.density).toInt() // dp
      rightMargin = (16 * activity.resources.displayMetrics.density).toInt() // dp
    }
    
    container.addView(closeBtn, params)
    Log.d(TAG, "关闭按钮已添加")
  }

  /**
   * 将广告View添加到容器
   */
  internal fun addAdViewToContainer(adView: View, container: FrameLayout) {
    // Called from the render-success callback. A View can have only one parent, so it is first
    // detached from any earlier parent, since addView would throw otherwise.
    try {
      // 移除来自其他父容器的视图
      (adView.parent as? ViewGroup)?.removeView(adView)

      // 设置FrameLayout.LayoutParams
      val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )
      
      // 设置广告视图的scaleType为CENTER_CROP，确保填充整个屏幕
      if (adView is ImageView) {
        // Applied only when the SDK returns a bare ImageView; other views keep their own scaling.
        adView.scaleType = ImageView.ScaleType.CENTER_CROP
      }
      
      // The same params are also passed to addView below.
      adView.layoutParams = layoutParams

      // 添加到容器
      container.addView(adView, layoutParams)

      // 确保广告视图可以获得布局
      container.post {
        // 强制重新测量和布局广告视图
        adView.requestLayout()
        // Runs after the post, so the logged sizes reflect a layout pass rather than the zero
        // sizes present just after addView.
        Log.d(TAG, "广告视图最终尺寸: ${adView.width}x${adView.height}, 容器尺寸: ${container.width}x${container.height}")
      }

      Log.d(TAG, "广告视图添加成功")

    } catch (e: Exception) {
      // Reported as code -10. The overlay stays up without the ad view.
      Log.e(TAG, "添加广告视图失败", e)
      if (hasListeners) {
        sendEvent("draw_onAdShowFail",
          createError("Failed to add ad view: ${e.message}", -10))
      }
    }
  }

  /**
   * 销毁Draw广告，清理资源
   */
  @ReactMethod
  fun destroy() {
    // Unlike a user close, this path emits no draw_onAdClose.
    Log.d(TAG, "正在销毁Draw广告")

    // 在主线程中执行清理，防止并发问题
    val activity = currentActivity
    // With an activity present, cleanup runs on the UI thread. Without one, the else branch only
    // drops references and neither destroys the ad nor detaches an overlay.
    if (activity != null) {
      activity.runOnUiThread {
        try {
          // 直接关闭覆盖层，不发送关闭事件
          dismissOverlay(emitCloseEvent = false)

          // 销毁广告对象
          currentDrawAd?.let {
            try {
              // The dislike callback is removed before destroy so it cannot fire dismissOverlay
              // afterwards.
              it.setDislikeCallback(null, null)  // 移除Dislike回调
              it.destroy()
              Log.d(TAG, "广告已销毁")
            } catch (e: Exception) {
              Log.w(TAG, "销毁广告时出错", e)
            }
          }
          
          // 清理所有引用
          currentDrawAd = null
          // Cleared so the next loadAd builds a new TTAdNative with the current activity.
          ttAdNative = null
          gestureDetector = null
          overlayContainer = null
          isClosing = false
          
          Log.d(TAG, "Draw广告模块清理完成")
        } catch (e: Exception) {
          Log.e(TAG, "销毁过程中发生错误", e)
        }
      }
    } else {
      // 如果没有activity，直接清理（避免内存泄漏）
      currentDrawAd = null
      // Runs on the caller's thread.
      ttAdNative = null
      gestureDetector = null
      overlayContainer = null
      isClosing = false
      Log.d(TAG, "Activity不可用，直接清理引用")
    }
  }

  /**
   * 关闭覆盖层
   */
  internal fun dismissOverlay(emitCloseEvent: Boolean) {
    // Without an activity nothing happens: overlayContainer stays set and isClosing is not reset.
    val activity = currentActivity ?: return

    activity.runOnUiThread {
      try {
        Log.d(TAG, "开始关闭广告覆盖层")
        
        // 确保内容视图仍然存在
        val contentView = activity.findViewById<FrameLayout>(android.R.id.content)
        
        // 移除覆盖层
        overlayContainer?.let { container ->
          try {
            // findViewById can return null here, so removal is skipped then while the reference
            // below is still cleared.
            contentView?.removeView(container)
            Log.d(TAG, "广告覆盖层已移除")
          } catch (e: Exception) {
            Log.w(TAG, "移除覆盖层时出错", e)
          }
        }
        // Cleared even if the removal threw, so a later show does not try to remove this container
        // again.
        overlayContainer = null

        // 发送关闭事件
        if (emitCloseEvent && hasListeners) {
          // destroy passes false, so only user-driven closes reach JS.
          sendEvent("draw_onAdClose", null)
          Log.d(TAG, "已发送广告关闭事件")
        }
        
        // 重置关闭标志
        isClosing = false

        Log.d(TAG, "Draw ad overlay dismissed")

      } catch (e: Exception) {
        // 静默处理错误，避免崩溃
        Log.w(TAG, "关闭覆盖层时发生错误", e)
        // 确保标志被重置
        isClosing = false
        // 清理引用
        overlayContainer = null
      }
    }
  }

  /**
   * 发送事件
   */
  internal fun sendEvent(eventName: String, params: WritableMap?) {
    try {
      // hasActiveCatalystInstance keeps events from being emitted when no JS runtime is attached.
      // Failures are logged and not rethrown.
      if (hasListeners && reactContext.hasActiveCatalystInstance()) {
        reactContext
          .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
          .emit(eventName, params)
        Log.d(TAG, "事件已发送: $eventName")
      }
    } catch (e: Exception) {
      Log.e(TAG, "发送事件失败: $eventName", e)
    }
  }

  /**
   * 创建错误Map
   */
  private fun createError(message: String, code: Int): WritableMap {
    // The result has the shape {error: {message, code, domain}}. The codes used are -1 no
    // activity, -2 empty list, -3 null ad, -4 no ad, -5 null view, -8 no content view, -9 show
    // error, -10 add-view error.
    val map = Arguments.createMap()
    val errorMap = Arguments.createMap()
    errorMap.putString("message", message)
    errorMap.putInt("code", code)
    // Every error carries the same domain, so JS can tell which module sent it.
    errorMap.putString("domain", "BUDrawAdModule")
    map.putMap("error", errorMap)
    return map
  }

  /**
   * 创建错误Map（扩展版本）
   */
  private fun createError(error: Throwable?, defaultMessage: String = "Unknown error"): WritableMap {
    // Unlike the other overload, the code is always -1. localizedDescription is added only when a
    // throwable is given.
    val map = Arguments.createMap()
    val errorMap = Arguments.createMap()
    errorMap.putString("message", error?.message ?: defaultMessage)
    errorMap.putInt("code", -1)
    errorMap.putString("domain", "BUDrawAdModule")
    if (error != null) {
      errorMap.putString("localizedDescription", error.localizedMessage ?: error.message)
    }
    map.putMap("error", errorMap)
    return map
  }

  /**
   * 创建eCPM信息
   * 注意：Android版本暂不提供eCPM信息，返回空Map
   */
  internal fun createEcpmInfo(): WritableMap {
    // Always returns an empty map; the ad check only writes a log line.
    val map = Arguments.createMap()
    try {
      val ad = currentDrawAd
      if (ad != null) {
        Log.d(TAG, "Android版本暂不支持ECPM信息获取")
      }
    } catch (e: Exception) {
      Log.w(TAG, "获取ECPM信息失败", e)
    }
    return map
  }

  /**
   * 创建视频状态信息
   */
  private fun createVideoState(state: Int): WritableMap {
    // Wraps the state as {state: n}; nothing in this class calls it.
    val map = Arguments.createMap()
    map.putInt("state", state)
    return map
  }
}
