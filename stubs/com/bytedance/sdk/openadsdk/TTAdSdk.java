/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Only the members this
 * app calls; it answers at once on the caller's thread with placeholder ads (see StandInAds).
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
  private TTAdSdk() {}

  public static TTAdManager getAdManager() {
    return StandInAds.MANAGER;
  }
}
