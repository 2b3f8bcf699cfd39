/*
 * Stand-in for the annotations of the Bumerang HTTP client (JitPack only, not served here):
 * GET gives a call's path under the base URL, Path names the {segment} that an argument fills.
 */
package com.dormedor.android.bumerang.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GET(val value: String)

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Path(val value: String)
