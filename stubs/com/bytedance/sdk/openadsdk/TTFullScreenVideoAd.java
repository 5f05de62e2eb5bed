/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Only the members this
 * app calls; it answers at once on the caller's thread with placeholder ads (see StandInAds).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

public interface TTFullScreenVideoAd {
  MediationFullScreenManager getMediationManager();

  void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

  void showFullScreenVideoAd(Activity activity);

  interface FullScreenVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
  }
}
