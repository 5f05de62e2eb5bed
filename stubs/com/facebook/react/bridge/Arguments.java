/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Arguments {
  private Arguments() {}

  /** A plain map, as JavaScript would receive it. */
  public static WritableMap createMap() {
    // Backed by a plain Java map, where React Native returns a native-backed WritableNativeMap.
    return new PlainMap();
  }

  private static final class PlainMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
      values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
      values.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
      values.put(key, value);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
      HashMap<String, Object> copy = new HashMap<>();
      for (Map.Entry<String, Object> entry : values.entrySet()) {
        Object value = entry.getValue();
        copy.put(entry.getKey(), value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
      }
      return copy;
    }

    @Override
    public String toString() {
      return toHashMap().toString();
    }
  }
}
