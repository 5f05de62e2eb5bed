/*
 * Stand-in for React Native, whose runtime (JavaScript engine and native bridge) cannot run on the
 * JVM. Only the members this app calls; the JavaScript side is played by the start example and the
 * tests.
 */
package com.facebook.react;

import android.os.Bundle;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The activity JavaScript would render its main component in. It is the React context's current
 * activity from onResume until it is destroyed.
 */
public abstract class ReactActivity extends AppCompatActivity {
  protected String getMainComponentName() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only logs; React Native's ReactActivity loads the JavaScript app and renders this component.
    Log.i("ReactActivity", "Running \"" + getMainComponentName() + "\"");
  }

  @Override
  protected void onResume() {
    super.onResume();
    reactContext().onHostResume(this);
  }

  @Override
  protected void onDestroy() {
    reactContext().onHostDestroy(this);
    super.onDestroy();
  }

  private ReactApplicationContext reactContext() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactApplicationContext();
  }
}
