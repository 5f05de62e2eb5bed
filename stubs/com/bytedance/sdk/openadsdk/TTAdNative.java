/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Only the members this
 * app calls; it answers at once on the caller's thread with placeholder ads (see StandInAds).
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
  void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

  void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener);

  void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

  interface CommonListener {
    void onError(int code, String message);
  }

  interface NativeExpressAdListener extends CommonListener {
    void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
  }

  interface DrawFeedAdListener extends CommonListener {
    void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
  }

  interface FullScreenVideoAdListener extends CommonListener {
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onFullScreenVideoCached();

    void onFullScreenVideoCached(TTFullScreenVideoAd ad);
  }
}
