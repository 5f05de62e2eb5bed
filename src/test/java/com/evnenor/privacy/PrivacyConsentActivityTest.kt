package com.evnenor.privacy

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.zp.tktool.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun launcherIntent(): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(PrivacyConsentActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun firstLaunchShowsTheMessageWithBothLinksInTheLinkColour() {
        val activity = Robolectric.buildActivity(PrivacyConsentActivity::class.java, launcherIntent()).setup().get()

        val text = activity.findViewById<TextView>(R.id.privacy_message).text as Spanned
        val parts = listOf("privacy_dialog_message_prefix", "privacy_dialog_privacy_link", "privacy_dialog_message_middle",
            "privacy_dialog_agreement_link", "privacy_dialog_message_suffix").map { PrivacyResources.string(activity, it) }
        assertEquals(parts.joinToString(""), text.toString())
        val colour = activity.getColor(R.color.privacy_link_color)
        val coloured = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .map { assertEquals(colour, it.foregroundColor); text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        val tappable = text.getSpans(0, text.length, ClickableSpan::class.java)
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        assertEquals(listOf(parts[1], parts[3]), coloured)
        assertEquals(listOf(parts[1], parts[3]), tappable)
    }
}
