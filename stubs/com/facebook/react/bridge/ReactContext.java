/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import java.util.HashMap;
import java.util.Map;

/**
 * A Context that knows the current activity (set by onHostResume) and the JavaScript modules that
 * receive native events. JavaScript is attached with attachJSModule.
 */
public class ReactContext extends ContextWrapper {
  private final Map<Class<?>, Object> jsModules = new HashMap<>();
  private Activity currentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void onHostResume(Activity activity) {
    // Only records the activity; React Native's also calls the lifecycle listeners.
    currentActivity = activity;
  }

  public void onHostDestroy(Activity activity) {
    if (currentActivity == activity) {
      currentActivity = null;
    }
  }

  /** JavaScript side: registers the JS module that receives calls made through type. */
  public <T> void attachJSModule(Class<T> type, T module) {
    jsModules.put(type, module);
  }

  public boolean hasActiveCatalystInstance() {
    // True once any JS module is attached, unlike React Native's bridge-instance check.
    return !jsModules.isEmpty();
  }

  public <T> T getJSModule(Class<T> type) {
    Object module = jsModules.get(type);
    if (module == null) {
      throw new IllegalStateException("JavaScript module not attached: " + type.getName());
    }
    return type.cast(module);
  }
}
