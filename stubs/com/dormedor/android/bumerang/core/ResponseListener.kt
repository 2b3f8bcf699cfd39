/*
 * Stand-in for the Bumerang HTTP client's listener (JitPack only, not served here): the
 * type argument of a subclass tells Bumerang what to parse the body into.
 */
package com.dormedor.android.bumerang.core

abstract class ResponseListener<T> {
    open fun onSuccess(response: T) {}

    open fun onError(response: T) {}
}
