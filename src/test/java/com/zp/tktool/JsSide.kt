/*
 * Plays the JavaScript side in tests. startApp builds MainActivity, attaches one RecordingJs as
 * both the device event emitter and the view event emitter, and wraps both in a RunningApp. Module
 * events arrive through emit without a tag and view events through receiveEvent with the view's
 * tag, all in one ordered list that tests read and clear. withText finds views by their shown
 * text.
 */
package com.zp.tktool

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.events.RCTEventEmitter
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Plays the app's JavaScript: receives module and view events, keeps them in order. */
class RecordingJs(private val print: Boolean = false) :
    DeviceEventManagerModule.RCTDeviceEventEmitter, RCTEventEmitter {
    data class Event(val name: String, val data: Map<String, Any?>?, val viewTag: Int? = null)

    val events = mutableListOf<Event>()

    fun names() = events.map { it.name }

    fun last(name: String) = events.last { it.name == name }

    /**
     * The payload must be a ReadableMap or null; null data stays null in the recorded event.
     */
    override fun emit(eventName: String, data: Any?) = record(Event(eventName, (data as ReadableMap?)?.toHashMap()))

    override fun receiveEvent(targetTag: Int, eventName: String, event: WritableMap?) =
        record(Event(eventName, event?.toHashMap(), targetTag))

    private fun record(event: Event) {
        events += event
        if (print) println("JS received $event")
    }
}

/** MainActivity started and resumed, as the app runs it, with JS attached to its React context. */
class RunningApp(val controller: ActivityController<MainActivity>, val js: RecordingJs) {
    val activity: MainActivity get() = controller.get()
    /**
     * Read through the application on each access, so it always gives the app's single host.
     */
    val host: ReactNativeHost get() = (activity.application as ReactApplication).reactNativeHost

    @Suppress("UNCHECKED_CAST")
    fun <T> module(name: String): T = host.getNativeModule(name) as T

    fun content(): ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)!!
}

/**
 * By default this starts a fresh MainActivity through setup, which creates, starts and resumes it.
 */
fun startApp(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup(),
             js: RecordingJs = RecordingJs()): RunningApp {
    val app = RunningApp(controller, js)
    // Attaching here routes every event the app's modules and views send into js.
    app.host.reactApplicationContext.attachJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java, js)
    app.host.reactApplicationContext.attachJSModule(RCTEventEmitter::class.java, js)
    return app
}

/** The first view under this one that shows text, depth first. */
fun View.withText(text: String): View? {
    // The search is depth first in child order, so the first match is returned and later views are
    // never visited.
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    }
    return null
}
