/*
 * Shows a consent screen before the app's MainActivity and skips it when consent is already
 * stored. Accepting stores the flag through PrivacyConsentHelper, shows a loading overlay and then
 * forwards to MainActivity. Rejecting, or pressing back, opens a confirmation dialog whose exit
 * button closes the activity. The message is built from five string pieces, and the two link
 * pieces are made tappable; tapping one opens PrivacyWebViewActivity with a URL read from
 * resources.
 */
package com.evnenor.privacy

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class PrivacyConsentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check comes before setContentView, so a user who has already accepted never sees the
        // consent layout, and the return skips all view setup.
        if (PrivacyConsentHelper.isAccepted(this)) {
            launchMainActivity()
            return
        }

        setContentView(PrivacyResources.layout(this, "activity_privacy_consent"))

        bindPrivacyMessage()

        findViewById<TextView>(PrivacyResources.id(this, "privacy_accept_btn")).setOnClickListener {
            showLoading()
            // The flag is stored before the launch is posted, so a relaunch or onNewIntent
            // arriving meanwhile already sees acceptance.
            PrivacyConsentHelper.setAccepted(this, true)
            // Posting defers the launch until after this click handler returns, rather than
            // starting MainActivity inside it.
            window.decorView.post { launchMainActivity() }
        }

        findViewById<TextView>(PrivacyResources.id(this, "privacy_reject_btn")).setOnClickListener {
            showRejectConfirmDialog()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() current, because launchMainActivity copies that intent to
        // forward its contents.
        setIntent(intent)
        if (PrivacyConsentHelper.isAccepted(this)) {
            launchMainActivity()
        }
    }

    /**
     * Replaces the default finish-on-back, so leaving without accepting always goes through the
     * confirmation dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showRejectConfirmDialog()
    }

    private fun bindPrivacyMessage() {
        val message = findViewById<TextView>(PrivacyResources.id(this, "privacy_message"))
        message.text = buildPrivacyMessage()
        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // hides the tap background.
        message.movementMethod = LinkMovementMethod.getInstance()
        message.highlightColor = Color.TRANSPARENT
    }

    private fun buildPrivacyMessage(): SpannableString {
        val prefix = PrivacyResources.string(this, "privacy_dialog_message_prefix")
        val privacyLink = PrivacyResources.string(this, "privacy_dialog_privacy_link")
        val middle = PrivacyResources.string(this, "privacy_dialog_message_middle")
        val agreementLink = PrivacyResources.string(this, "privacy_dialog_agreement_link")
        val suffix = PrivacyResources.string(this, "privacy_dialog_message_suffix")
        // Span bounds come from the running lengths of the pieces. For example, with prefix "Read
        // " (5) and link "Privacy" (7), the privacy span covers 5 to 12; with middle " and " (5),
        // the agreement span starts at 17.
        val fullText = prefix + privacyLink + middle + agreementLink + suffix

        val spannable = SpannableString(fullText)
        val linkColor = PrivacyResources.color(this, "privacy_link_color")

        val privacyStart = prefix.length
        val privacyEnd = privacyStart + privacyLink.length
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The URL is looked up at tap time, and the visible link text becomes the page
                    // title.
                    openWebPage(PrivacyResources.string(this@PrivacyConsentActivity, "privacy_policy_url"), privacyLink)
                }
            },
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(linkColor),
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The agreement link begins right after the middle piece, so its offset builds on the
        // privacy span's end.
        val agreementStart = privacyEnd + middle.length
        val agreementEnd = agreementStart + agreementLink.length
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage(PrivacyResources.string(this@PrivacyConsentActivity, "user_agreement_url"), agreementLink)
                }
            },
            agreementStart,
            agreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(linkColor),
            agreementStart,
            agreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    private fun openWebPage(url: String, title: String) {
        val intent = Intent(this, PrivacyWebViewActivity::class.java).apply {
            putExtra(PrivacyWebViewActivity.EXTRA_URL, url)
            putExtra(PrivacyWebViewActivity.EXTRA_TITLE, title)
        }
        startActivity(intent)
    }

    private fun showLoading() {
        // The overlay and the disabled buttons stop a second accept or a reject tap while the
        // launch is pending.
        findViewById<View>(PrivacyResources.id(this, "privacy_loading_overlay")).visibility = View.VISIBLE
        findViewById<TextView>(PrivacyResources.id(this, "privacy_accept_btn")).isEnabled = false
        findViewById<TextView>(PrivacyResources.id(this, "privacy_reject_btn")).isEnabled = false
    }

    private fun showRejectConfirmDialog() {
        AlertDialog.Builder(this)
            .setTitle(PrivacyResources.string(this, "privacy_reject_title"))
            .setMessage(PrivacyResources.string(this, "privacy_reject_message"))
            .setPositiveButton(PrivacyResources.string(this, "privacy_reject_exit")) { _, _ ->
                finish()
            }
            .setNegativeButton(PrivacyResources.string(this, "privacy_reject_cancel"), null)
            .show()
    }

    private fun launchMainActivity() {
        try {
            // MainActivity is found by name under the app's package name; if no such class exists,
            // the activity just finishes.
            val mainClass = Class.forName(applicationContext.packageName + ".MainActivity")
            // The copy carries the incoming action, data and extras over to MainActivity; setClass
            // only changes the target component.
            val intent = Intent(getIntent())
                .setClass(this, mainClass)
            startActivity(intent)
            // Calling it after both startActivity and finish turns off the open and close
            // transition animations.
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
        } catch (e: ClassNotFoundException) {
            finish()
        }
    }
}
