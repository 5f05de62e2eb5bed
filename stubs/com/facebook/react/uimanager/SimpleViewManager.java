/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.uimanager.annotations.ReactProp;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Void> {
  /**
   * Sole style prop, unlike React Native's base manager.
   */
  @ReactProp(name = "backgroundColor")
  public void setBackgroundColor(T view, int backgroundColor) {
    view.setBackgroundColor(backgroundColor);
  }
}
