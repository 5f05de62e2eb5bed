/*
 * Stores the consent flag as a boolean in private SharedPreferences. isAccepted reads only the
 * "evnenor_privacy" file and returns false when the key is unset. setAccepted writes the same key
 * to that file and also to "ReactNativePrefs", so both files hold the same value.
 */
package com.evnenor.privacy

import android.content.Context

object PrivacyConsentHelper {
    const val PREFS_NAME = "evnenor_privacy"
    const val KEY_PRIVACY_ACCEPTED = "privacy_accepted"
    private const val REACT_NATIVE_PREFS_NAME = "ReactNativePrefs"

    fun isAccepted(context: Context): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_PRIVACY_ACCEPTED, false)
    }

    fun setAccepted(context: Context, accepted: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following isAccepted already sees the change.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_PRIVACY_ACCEPTED, accepted)
            .apply()
        context.getSharedPreferences(REACT_NATIVE_PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_PRIVACY_ACCEPTED, accepted)
            .apply()
    }

    fun clearAccepted(context: Context) {
        setAccepted(context, false)
    }
}
