/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  /** The entries as plain Java values; nested maps become HashMaps too. */
  HashMap<String, Object> toHashMap();
}
