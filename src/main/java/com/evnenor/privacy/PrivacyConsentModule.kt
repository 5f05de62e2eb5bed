/*
 * Exposes clearPrivacyAccepted to JavaScript as module "PrivacyConsent". It sets the flag to false
 * in both preference files and resolves with true, so PrivacyConsentActivity shows its consent
 * screen again when next created.
 */
package com.evnenor.privacy

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class PrivacyConsentModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "PrivacyConsent"

    @ReactMethod
    fun clearPrivacyAccepted(promise: Promise) {
        PrivacyConsentHelper.clearAccepted(reactApplicationContext)
        promise.resolve(true)
    }
}
