/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Every load answers at
 * once on the caller's thread: a blank code id fails through onError; otherwise it delivers
 * placeholder ads, each a solid colour with the word "Ad" (tap: click) and a "×" control.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StandInAds {
  static final String TAG = "TTAdSdk";
  static final int ERROR_BLANK_CODE_ID = 40001;
  private static final int BANNER_COLOR = 0xFF00796B;
  private static final int DRAW_COLOR = 0xFF5E35B1;
  private static final int FULL_SCREEN_COLOR = 0xFFD84315;

  static final TTAdManager MANAGER = AdNative::new;

  private StandInAds() {}

  private static final class AdNative implements TTAdNative {
    private final Context context;

    AdNative(Context context) {
      this.context = context;
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
      if (accepts("loadBannerExpressAd", adSlot, listener)) {
        listener.onNativeExpressAdLoad(new ArrayList<>(Collections.singletonList(new BannerAd(context, adSlot))));
      }
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
      if (accepts("loadDrawFeedAd", adSlot, listener)) {
        List<TTDrawFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
          ads.add(new DrawAd(context, adSlot));
        }
        listener.onDrawFeedAdLoad(ads);
      }
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
      if (accepts("loadFullScreenVideoAd", adSlot, listener)) {
        FullScreenAd ad = new FullScreenAd(adSlot.getCodeId());
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
      }
    }

    private static boolean accepts(String request, AdSlot adSlot, CommonListener listener) {
      Log.d(TAG, request + " codeId=" + adSlot.getCodeId() + " adCount=" + adSlot.getAdCount());
      if (adSlot.getCodeId() == null || adSlot.getCodeId().trim().isEmpty()) {
        listener.onError(ERROR_BLANK_CODE_ID, "code id is blank");
        return false;
      }
      return true;
    }
  }

  /**
   * A banner or draw ad: its placeholder view, whose "Ad" is tapped and whose "×" is a dislike, and
   * its ad type's own listener.
   */
  private abstract static class DislikeableAd<L> {
    final AdSlot adSlot;
    final View view;
    L listener;
    TTAdDislike.DislikeInteractionCallback dislikeCallback;

    DislikeableAd(Context context, AdSlot adSlot, int color) {
      this.adSlot = adSlot;
      view = placeholder(context, color,
          tap -> onTap(),
          close -> { if (dislikeCallback != null) dislikeCallback.onSelected(0, "dislike", false); },
          null);
    }

    abstract void onTap();

    /**
     * The activity is ignored and no dialog appears: tapping "×" calls onSelected at once, and
     * onShow or onCancel never come, where the Pangle SDK shows its dislike dialog in this
     * activity.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
      dislikeCallback = callback;
    }

    public void destroy() {
      listener = null;
      dislikeCallback = null;
    }
  }

  private static final class BannerAd extends DislikeableAd<TTNativeExpressAd.ExpressAdInteractionListener>
      implements TTNativeExpressAd {
    BannerAd(Context context, AdSlot adSlot) {
      super(context, adSlot, BANNER_COLOR);
    }

    @Override
    void onTap() {
      if (listener != null) listener.onAdClicked(view, 0);
    }

    @Override
    public View getExpressAdView() {
      return view;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
      this.listener = listener;
    }

    @Override
    public void render() {
      if (listener != null) {
        listener.onRenderSuccess(view, adSlot.expressWidth(), adSlot.expressHeight());
        listener.onAdShow(view, 0);
      }
    }
  }

  private static final class DrawAd extends DislikeableAd<MediationExpressRenderListener> implements TTDrawFeedAd {
    DrawAd(Context context, AdSlot adSlot) {
      super(context, adSlot, DRAW_COLOR);
    }

    @Override
    void onTap() {
      if (listener != null) listener.onAdClick();
    }

    @Override
    public MediationNativeManager getMediationManager() {
      // Every draw ad reports express here, whatever the slot; in the SDK the answer depends on
      // the ad that was served.
      return () -> true;
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
      this.listener = listener;
    }

    @Override
    public void render() {
      if (listener != null) {
        listener.onRenderSuccess(view, adSlot.imageWidth(), adSlot.imageHeight(), true);
        listener.onAdShow();
      }
    }

    @Override
    public View getAdView() {
      return view;
    }
  }

  private static final class FullScreenAd implements TTFullScreenVideoAd, MediationFullScreenManager {
    private final String slotId;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    FullScreenAd(String slotId) {
      this.slotId = slotId;
    }

    @Override
    public MediationFullScreenManager getMediationManager() {
      return this;
    }

    @Override
    public boolean isReady() {
      return true;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
      return shown ? new MediationAdEcpmInfo(slotId, "pangle", "0", null) : null;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
      this.listener = listener;
    }

    /** Lays the ad over the activity; "×" ends the video, "Skip" skips it, and both close it. */
    @Override
    public void showFullScreenVideoAd(Activity activity) {
      // Covers the activity's own content view instead of playing a video: the Pangle SDK shows a
      // full screen video in an activity of its own, while here no video runs and onVideoComplete
      // comes only from "×".
      ViewGroup content = activity.findViewById(android.R.id.content);
      View[] overlay = new View[1];
      overlay[0] = placeholder(activity, FULL_SCREEN_COLOR,
          tap -> listener.onAdVideoBarClick(),
          close -> {
            content.removeView(overlay[0]);
            listener.onVideoComplete();
            listener.onAdClose();
          },
          skip -> {
            content.removeView(overlay[0]);
            listener.onSkippedVideo();
            listener.onAdClose();
          });
      content.addView(overlay[0], new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      shown = true;
      listener.onAdShow();
    }
  }

  /** A solid block with "Ad" in the middle, "×" at the top right and, when given, "Skip" at the top left. */
  private static View placeholder(Context context, int color, View.OnClickListener onTap,
      View.OnClickListener onClose, View.OnClickListener onSkip) {
    FrameLayout root = new FrameLayout(context);
    root.setBackgroundColor(color);
    root.addView(control(context, "Ad", 28, onTap), wrap(Gravity.CENTER));
    root.addView(control(context, "×", 22, onClose), wrap(Gravity.TOP | Gravity.END));
    if (onSkip != null) {
      root.addView(control(context, "Skip", 16, onSkip), wrap(Gravity.TOP | Gravity.START));
    }
    return root;
  }

  private static TextView control(Context context, String text, float textSizeSp, View.OnClickListener onClick) {
    TextView control = new TextView(context);
    control.setText(text);
    control.setTextColor(Color.WHITE);
    control.setTextSize(textSizeSp);
    control.setPadding(24, 12, 24, 12);
    control.setOnClickListener(onClick);
    return control;
  }

  private static FrameLayout.LayoutParams wrap(int gravity) {
    return new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
  }
}
