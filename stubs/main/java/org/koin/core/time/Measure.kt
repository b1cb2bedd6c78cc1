// Stand-in for Koin 2.2.3's own timing helpers (org.koin.core.time.MeasureKt), same signatures. The served Koin 2.2.3
// was built when kotlin.time.TimeMark was a class; on today's Kotlin runtime it is an interface and Koin's own copy
// fails with IncompatibleClassChangeError whenever Koin logs at INFO. This copy, first on the classpath, uses nanoTime.
@file:JvmName("MeasureKt")

package org.koin.core.time

/** Runs [code] and returns how long it took, in milliseconds. */
fun measureDuration(code: () -> Unit): Double = measureDurationForResult(code).second

fun measureDuration(message: String, code: () -> Unit) {
    measureDuration(code)
}

fun <T> measureDurationForResult(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val result = code()
    return Pair(result, (System.nanoTime() - start) / 1_000_000.0)
}

fun <T> measureDurationForResult(message: String, code: () -> T): T = measureDurationForResult(code).first
