/*
 * Stand-in for the Bumerang HTTP client's request handle (JitPack only, not served here): what a
 * call returns; its answer comes through the listener.
 */
package com.dormedor.android.bumerang.request

class Request<T>
