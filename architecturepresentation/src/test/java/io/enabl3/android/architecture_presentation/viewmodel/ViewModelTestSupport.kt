package io.enabl3.android.architecture_presentation.viewmodel

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, where view models deliver their results, until the condition holds. */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** What a view model's notifications or destinations deliver from now on, in order. */
fun <T> Flow<T>.record(): List<T> =
    mutableListOf<T>().also { items -> CoroutineScope(Dispatchers.Unconfined).launch { collect { items += it } } }
