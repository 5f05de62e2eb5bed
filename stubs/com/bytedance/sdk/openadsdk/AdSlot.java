/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Only the members this
 * app calls; it answers at once on the caller's thread with placeholder ads (see StandInAds).
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/** What a load asks for. */
public final class AdSlot {
  private String codeId;
  private int adCount = 1;
  private int imageWidth;
  private int imageHeight;
  private float expressWidth;
  private float expressHeight;

  private AdSlot() {}

  public String getCodeId() {
    return codeId;
  }

  public int getAdCount() {
    return adCount;
  }

  public static final class Builder {
    private final AdSlot slot = new AdSlot();

    public Builder setCodeId(String codeId) {
      slot.codeId = codeId;
      return this;
    }

    public Builder setAdCount(int adCount) {
      slot.adCount = adCount;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      slot.imageWidth = width;
      slot.imageHeight = height;
      return this;
    }

    public Builder setExpressViewAcceptedSize(float width, float height) {
      slot.expressWidth = width;
      slot.expressHeight = height;
      return this;
    }

    /** Placeholder ads look the same either way. */
    public Builder setOrientation(int orientation) {
      return this;
    }

    /** Placeholder ads play no sound either way. */
    public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
      return this;
    }

    public AdSlot build() {
      return slot;
    }
  }

  float imageWidth() {
    return imageWidth;
  }

  float imageHeight() {
    return imageHeight;
  }

  float expressWidth() {
    return expressWidth;
  }

  float expressHeight() {
    return expressHeight;
  }
}
