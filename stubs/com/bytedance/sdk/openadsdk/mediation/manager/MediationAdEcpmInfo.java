/*
 * Stand-in for the Pangle ad SDK, an ad service that cannot run on the JVM. Only the members this
 * app calls; it answers at once on the caller's thread with placeholder ads (see StandInAds).
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdEcpmInfo {
  private final String slotId;
  private final String sdkName;
  private final String ecpm;
  private final String requestId;

  public MediationAdEcpmInfo(String slotId, String sdkName, String ecpm, String requestId) {
    this.slotId = slotId;
    this.sdkName = sdkName;
    this.ecpm = ecpm;
    this.requestId = requestId;
  }

  public String getSlotId() {
    return slotId;
  }

  public String getSdkName() {
    return sdkName;
  }

  public String getEcpm() {
    return ecpm;
  }

  public String getRequestId() {
    return requestId;
  }
}
