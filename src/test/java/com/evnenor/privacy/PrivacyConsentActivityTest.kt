/*
 * Robolectric tests of the privacy gate that the launcher opens. They cover what its message
 * shows, how accepting stores consent and forwards into MainActivity, how earlier consent skips
 * the screen, how reject and back ask before closing, and how each link opens a web page screen.
 * Every test builds the gate from the package's launch intent, so the manifest's launcher entry is
 * checked as well. Expected texts and colours are read by name through PrivacyResources, so they
 * come from the same resources the activity uses.
 */
package com.evnenor.privacy

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zp.tktool.MainActivity
import com.zp.tktool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Fails at once if the launcher entry no longer names PrivacyConsentActivity, so each test
     * starts the gate the way a tap on the app icon does.
     */
    private fun launcherIntent(): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(PrivacyConsentActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun firstLaunchShowsTheMessageWithBothLinksInTheLinkColour() {
        val activity = Robolectric.buildActivity(PrivacyConsentActivity::class.java, launcherIntent()).setup().get()

        val text = activity.findViewById<TextView>(R.id.privacy_message).text as Spanned
        // The message must be exactly five resource strings joined in order: prefix, privacy link,
        // middle, agreement link and suffix. Indexes 1 and 3 are the two link texts.
        val parts = listOf("privacy_dialog_message_prefix", "privacy_dialog_privacy_link", "privacy_dialog_message_middle",
            "privacy_dialog_agreement_link", "privacy_dialog_message_suffix").map { PrivacyResources.string(activity, it) }
        assertEquals(parts.joinToString(""), text.toString())
        val colour = activity.getColor(R.color.privacy_link_color)
        // Each colour span must use the link colour. The map also collects the text each span
        // covers, in the order getSpans returns them.
        val coloured = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .map { assertEquals(colour, it.foregroundColor); text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        val tappable = text.getSpans(0, text.length, ClickableSpan::class.java)
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        // Only the two link texts may be coloured and tappable. A span on the prefix, middle or
        // suffix would lengthen these lists and fail the check.
        assertEquals(listOf(parts[1], parts[3]), coloured)
        assertEquals(listOf(parts[1], parts[3]), tappable)
    }

    @Test
    fun acceptStoresConsentShowsLoadingAndOpensMainActivityWithTheLaunchIntent() {
        // Data and an extra are added so the test can see that MainActivity receives what the
        // launcher delivered.
        val launch = launcherIntent().setData(Uri.parse("tktool://open")).putExtra("from", "push")
        val activity = Robolectric.buildActivity(PrivacyConsentActivity::class.java, launch).setup().get()
        val accept = activity.findViewById<View>(R.id.privacy_accept_btn)
        accept.performClick()

        assertTrue(PrivacyConsentHelper.isAccepted(activity))
        // Consent must also be written to the ReactNativePrefs file, which is read here directly
        // by its name.
        assertTrue(context.getSharedPreferences("ReactNativePrefs", 0).getBoolean(PrivacyConsentHelper.KEY_PRIVACY_ACCEPTED, false))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.privacy_loading_overlay).visibility)
        // While the loading overlay shows, both buttons are disabled, so a second tap cannot
        // accept or reject again.
        assertFalse(accept.isEnabled)
        assertFalse(activity.findViewById<View>(R.id.privacy_reject_btn).isEnabled)
        // The main looper is idled before the test looks for the started activity, so a forward
        // that was posted rather than run at once still counts.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.ACTION_MAIN, next.action)
        assertEquals(launch.data, next.data)
        assertEquals("push", next.getStringExtra("from"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedConsentForwardsAtOnceAndANewIntentForwardsTheNewestExtras() {
        // With consent stored beforehand, the gate forwards during setup and never inflates its
        // message view.
        PrivacyConsentHelper.setAccepted(context, true)
        val controller = Robolectric.buildActivity(PrivacyConsentActivity::class.java, launcherIntent().putExtra("n", 1)).setup()
        val activity = controller.get()

        assertNull(activity.findViewById(R.id.privacy_message))
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("n", 0))
        assertTrue(activity.isFinishing)
        // A second launch intent that reaches the same gate must forward again, carrying n=2 in
        // place of the first intent's n=1.
        controller.newIntent(launcherIntent().putExtra("n", 2))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("n", 0))
    }

    @Test
    fun rejectAndBackAskFirstThenExitClosesAndCancelKeepsTheScreen() {
        val activity = Robolectric.buildActivity(PrivacyConsentActivity::class.java, launcherIntent()).setup().get()
        // Opens the confirmation dialog through the given action and checks its title and message
        // resources. It then presses one button and idles the looper, so the click and dismiss
        // work has run before the dialog is returned.
        fun confirm(open: () -> Unit, button: Int): AlertDialog {
            open()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(PrivacyResources.string(activity, "privacy_reject_title"),
                dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            assertEquals(PrivacyResources.string(activity, "privacy_reject_message"),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }

        // The negative button of the dialog opened by back must close the dialog and leave the
        // gate open.
        @Suppress("DEPRECATION")
        val cancelled = confirm({ activity.onBackPressed() }, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(PrivacyResources.string(activity, "privacy_reject_cancel"), cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        assertFalse(cancelled.isShowing)
        assertFalse(activity.isFinishing)
        // The reject button opens the same dialog, and its positive button finishes the activity.
        val exited = confirm({ activity.findViewById<View>(R.id.privacy_reject_btn).performClick() }, DialogInterface.BUTTON_POSITIVE)
        assertEquals(PrivacyResources.string(activity, "privacy_reject_exit"), exited.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachLinkOpensItsPageWhichLoadsTheUrlShowsTheTitleAndGoesBack() {
        val gate = Robolectric.buildActivity(PrivacyConsentActivity::class.java, launcherIntent()).setup().get()
        val message = gate.findViewById<TextView>(R.id.privacy_message)!!
        val text = message.text as Spanned
        val links = mapOf("privacy_dialog_privacy_link" to "privacy_policy_url", "privacy_dialog_agreement_link" to "user_agreement_url")
        // Pairs the clickable spans with the map entries in order: the first span must open the
        // privacy policy and the second the user agreement. zip stops at the shorter list, and the
        // first test already requires exactly two spans.
        for ((span, names) in text.getSpans(0, text.length, ClickableSpan::class.java).zip(links.entries)) {
            span.onClick(message)
            val opened = shadowOf(gate).nextStartedActivity
            assertEquals(PrivacyWebViewActivity::class.java.name, opened.component!!.className)
            // The page must load the URL from the link's URL resource and show the link's own text
            // as its title.
            val page = openPage(opened)
            assertEquals(PrivacyResources.string(gate, names.value), page.second)
            assertEquals(PrivacyResources.string(gate, names.key), page.first.findViewById<TextView>(R.id.privacy_webview_title).text.toString())
            page.first.findViewById<View>(R.id.privacy_webview_back).performClick()
            assertTrue(page.first.isFinishing)
        }
        // Started with no extras, the page loads an empty URL and shows an empty title.
        val bare = openPage(Intent(context, PrivacyWebViewActivity::class.java))
        assertEquals("", bare.second)
        assertEquals("", bare.first.findViewById<TextView>(R.id.privacy_webview_title).text.toString())
    }

    /**
     * Builds the page activity from the intent and returns it with the last URL its WebView was
     * asked to load, read from Robolectric's shadow.
     */
    private fun openPage(intent: Intent): Pair<Activity, String> {
        val page = Robolectric.buildActivity(PrivacyWebViewActivity::class.java, intent).setup().get()
        return page to shadowOf(page.findViewById<WebView>(R.id.privacy_webview)).lastLoadedUrl
    }
}
