/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Only the members this
 * app calls; it answers at once on the caller's thread with placeholder ads (see StandInAds).
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
  void onRenderSuccess(View view, float width, float height, boolean isExpress);

  void onRenderFail(View view, String msg, int code);

  void onAdClick();

  void onAdShow();
}
