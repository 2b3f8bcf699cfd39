/*
 * Stand-in for Firebase Remote Config (not served here): defaults come from an XML resource; what
 * the Remote Config service serves is held in [served], empty unless a test sets it. fetch takes
 * the served values, activation makes them current, and getString gives the current value, else
 * the default. Task and Tasks are the served play-services-tasks.
 */
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private var fetched: Map<String, String> = emptyMap()
    private var current: Map<String, String> = emptyMap()

    /**
     * Settings are ignored here, unlike Firebase, which applies them, such as the minimum fetch
     * interval.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaults(resourceId: Int) {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var tag = ""
        var key = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = ""
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") defaults[key] = parser.text
            }
        }
    }

    fun fetch(): Task<Void> {
        // Copies served at once, unlike Firebase, which fetches from its service over the network.
        fetched = HashMap(served)
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        fetch()
        val changed = fetched != current
        current = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = current[key] ?: defaults[key] ?: ""

    companion object {
        /** The values that the Remote Config service serves. */
        val served = HashMap<String, String>()
        private val instance = FirebaseRemoteConfig()

        fun getInstance() = instance
    }
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}
