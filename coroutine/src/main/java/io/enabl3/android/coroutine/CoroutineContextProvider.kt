package io.enabl3.android.coroutine

import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * The contexts use cases run on (background) and screens collect on (main).
 */
open class CoroutineContextProvider @Inject constructor() {
    open val main: CoroutineContext get() = Dispatchers.Main
    open val background: CoroutineContext get() = Dispatchers.IO
}
