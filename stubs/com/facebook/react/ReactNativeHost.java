/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react;

import android.app.Application;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the app's one React context: on first use it creates every listed package's modules and
 * view managers, once, and keeps each under its name.
 */
public abstract class ReactNativeHost {
  private final Application application;
  private final Map<String, NativeModule> nativeModules = new HashMap<>();
  private final Map<String, ViewManager<?, ?>> viewManagers = new HashMap<>();
  private ReactApplicationContext reactApplicationContext;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  public abstract List<ReactPackage> getPackages();

  /**
   * Not in React Native's ReactNativeHost, whose context is built by its ReactInstanceManager in
   * the background; here it is built on the first call, on the caller's thread.
   */
  public synchronized ReactApplicationContext getReactApplicationContext() {
    if (reactApplicationContext == null) {
      reactApplicationContext = new ReactApplicationContext(application);
      for (ReactPackage reactPackage : getPackages()) {
        for (NativeModule module : reactPackage.createNativeModules(reactApplicationContext)) {
          nativeModules.put(module.getName(), module);
        }
        for (ViewManager<?, ?> manager : reactPackage.createViewManagers(reactApplicationContext)) {
          viewManagers.put(manager.getName(), manager);
        }
      }
    }
    return reactApplicationContext;
  }

  public NativeModule getNativeModule(String name) {
    getReactApplicationContext();
    return nativeModules.get(name);
  }

  public ViewManager<?, ?> getViewManager(String name) {
    getReactApplicationContext();
    return viewManagers.get(name);
  }
}
