/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

/** JavaScript module that receives a view's events by the view's tag. */
public interface RCTEventEmitter {
  /**
   * Unlike React Native's, this interface neither extends JavaScriptModule nor declares
   * receiveTouches.
   */
  void receiveEvent(int targetTag, String eventName, WritableMap event);
}
