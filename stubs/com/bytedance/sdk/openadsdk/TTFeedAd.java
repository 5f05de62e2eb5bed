/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Only the members this
 * app calls; it answers at once on the caller's thread with placeholder ads (see StandInAds).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd {
  MediationNativeManager getMediationManager();

  void setExpressRenderListener(MediationExpressRenderListener listener);

  void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

  void render();

  View getAdView();

  void destroy();
}
