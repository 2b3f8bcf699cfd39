/*
 * Holds the Remote Config key Utility reads for the app version.
 */
package utils

class FirebaseConfig {

    companion object FIREBASE_REMOTE {
        const val APP_VERSION = "APP_VERSION"
    }
}
