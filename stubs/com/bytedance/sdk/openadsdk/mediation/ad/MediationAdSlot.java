/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Only the members this
 * app calls; it answers at once on the caller's thread with placeholder ads (see StandInAds).
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
  private MediationAdSlot() {}

  public static final class Builder {
    /**
     * Ignored here, unlike the SDK's builder.
     */
    public Builder setMuted(boolean muted) {
      return this;
    }

    public MediationAdSlot build() {
      return new MediationAdSlot();
    }
  }
}
