package com.evnenor.push

import android.content.Intent
import com.facebook.react.ReactPackage

/**
 * Loads the vendor push packages and modules by reflection, so builds that
 * leave out a vendor's push classes still run.
 */
object PushNativeBridge {
  /**
   * These classes are resolved by name only, so renaming one means updating these strings.
   */
  private val optionalPackageClassNames = listOf(
    "com.zp.tktool.HuaweiPushPackage",
    "com.zp.tktool.OppoPushPackage",
  )

  private val notificationModuleClassNames = listOf(
    "com.zp.tktool.HuaweiPushModule",
    "com.zp.tktool.OppoPushModule",
  )

  fun createOptionalPackages(): List<ReactPackage> {
    val packages = mutableListOf<ReactPackage>()

    // Only a missing class is skipped. A constructor failure or a failed cast is rethrown with the
    // class name.
    optionalPackageClassNames.forEach { className ->
      try {
        val loadedPackage = Class.forName(className)
          .getDeclaredConstructor()
          .newInstance() as ReactPackage
        packages.add(loadedPackage)
      } catch (e: ClassNotFoundException) {
        // Push package is not part of this build.
      } catch (error: Exception) {
        throw RuntimeException("Failed to create optional ReactPackage: $className", error)
      }
    }

    return packages
  }

  fun handleNotificationIntent(intent: Intent) {
    // Every module present gets the same intent, in list order.
    notificationModuleClassNames.forEach { className ->
      try {
        // A Kotlin companion object is a static field named Companion. handleNotificationIntent
        // must be a public companion member taking exactly one Intent.
        val companion = Class.forName(className).getField("Companion").get(null)
        val method = companion.javaClass.getMethod(
          "handleNotificationIntent",
          Intent::class.java,
        )
        method.invoke(companion, intent)
      } catch (e: ClassNotFoundException) {
        // Push module is not part of this build.
      } catch (error: Exception) {
        throw RuntimeException("Failed to dispatch push intent: $className", error)
      }
    }
  }
}
