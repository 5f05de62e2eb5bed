/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.uimanager.annotations.ReactProp;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }

  public void onDropViewInstance(T view) {}

  /** Host side: creates a view and gives it its React tag as its id. */
  public T createView(int reactTag, ThemedReactContext reactContext) {
    // Only creates and tags the view; React Native's also adds event emitters and applies initial
    // props.
    T view = createViewInstance(reactContext);
    view.setId(reactTag);
    return view;
  }

  /**
   * Host side: applies props from JavaScript through the setters marked with ReactProp. JavaScript
   * numbers may come as any Number; a null float takes the setter's defaultFloat. Unknown props are
   * ignored.
   */
  public void updateProperties(T view, Map<String, Object> props) {
    for (Map.Entry<String, Object> prop : props.entrySet()) {
      Method setter = findSetter(prop.getKey());
      if (setter == null) {
        continue;
      }
      Class<?> type = setter.getParameterTypes()[1];
      Object value = prop.getValue();
      if (type == float.class) {
        value = value == null ? setter.getAnnotation(ReactProp.class).defaultFloat() : ((Number) value).floatValue();
      } else if (type == int.class) {
        // A null int becomes 0 here, while React Native gives the ReactProp's defaultInt.
        value = value == null ? 0 : ((Number) value).intValue();
      }
      try {
        setter.invoke(this, view, value);
      } catch (InvocationTargetException e) {
        throw new RuntimeException("Error while updating prop " + prop.getKey(), e.getCause());
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  private Method findSetter(String propName) {
    for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
      for (Method method : type.getDeclaredMethods()) {
        ReactProp prop = method.getAnnotation(ReactProp.class);
        if (prop != null && prop.name().equals(propName)) {
          method.setAccessible(true);
          return method;
        }
      }
    }
    return null;
  }
}
