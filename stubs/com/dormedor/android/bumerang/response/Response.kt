/*
 * Stand-in for the Bumerang HTTP client's response (JitPack only, not served here): the parsed
 * body, null for an error.
 */
package com.dormedor.android.bumerang.response

class Response<T>(val response: T)
