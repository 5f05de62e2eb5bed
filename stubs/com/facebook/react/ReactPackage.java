/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.List;

public interface ReactPackage {
  List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

  List<ViewManager<?, ?>> createViewManagers(ReactApplicationContext reactContext);
}
