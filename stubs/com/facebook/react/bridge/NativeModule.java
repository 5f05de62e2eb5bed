/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
