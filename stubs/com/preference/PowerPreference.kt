/*
 * Stand-in for the PowerPreference library (JitPack only, not served here): one default file of
 * preferences kept in the app's SharedPreferences, with objects stored as Gson JSON.
 */
package com.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

object PowerPreference {
    private var defaultFile: Preference? = null

    fun init(context: Context) {
        defaultFile = Preference(context.getSharedPreferences("PowerPreference", Context.MODE_PRIVATE))
    }

    fun getDefaultFile(): Preference = checkNotNull(defaultFile) { "PowerPreference.init was not called" }
}

class Preference(private val preferences: SharedPreferences) {
    private val gson = Gson()

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getString(key: String): String = preferences.getString(key, "")!!

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun putObject(key: String, value: Any) = putString(key, gson.toJson(value))

    fun <T> getObject(key: String, type: Class<T>, defaultValue: T?): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) } ?: defaultValue
}
