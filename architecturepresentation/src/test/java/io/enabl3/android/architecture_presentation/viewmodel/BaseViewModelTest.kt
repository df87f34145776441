/*
 * Checks BaseViewModel end to end with a halving use case. An even input puts its half into the
 * view state. An odd input throws, and the error must come back through onException as a view
 * state, a notification and a Back destination.
 */
package io.enabl3.android.architecture_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import io.enabl3.android.coroutine.CoroutineContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private object Failed : PresentationNotification

    private val provider = object : CoroutineContextProvider() {
        // Unconfined keeps the use case on the calling thread, so the assertions after each halve
        // can read the outcome right away.
        override val background: CoroutineContext = Dispatchers.Unconfined
    }

    private val halveUseCase = object : BackgroundExecutingUseCase<Int, Int>(provider) {
        override suspend fun executeInBackground(request: Int): Int =
            if (request % 2 == 0) request / 2 else throw IllegalArgumentException("odd: $request")
    }

    /**
     * An inner class so it can reach halveUseCase; the UseCaseExecutor's own scope goes unused
     * here because invoke passes viewModelScope.
     */
    private inner class HalvingViewModel : BaseViewModel<String, Failed>(UseCaseExecutor()) {
        override fun getInitialViewState() = "initial"

        fun halve(value: Int) = invoke(halveUseCase, value, { updateViewState("half: $it") }, {
            updateViewState("error: ${it.message}")
            notify(Failed)
            onBackAction()
        })
    }

    @Test
    fun aUseCaseResultReachesTheViewStateAndItsErrorTheErrorPath() = runBlocking {
        val viewModel = HalvingViewModel()
        assertEquals("initial", viewModel.currentViewState)

        viewModel.halve(8)
        assertEquals("half: 4", viewModel.viewState.value)

        // 3 is odd, so the IllegalArgumentException is wrapped with its message, giving "error:
        // odd: 3".
        viewModel.halve(3)
        assertEquals("error: odd: 3", viewModel.currentViewState)
        // first() still finds these events because the buffered channels kept them until something
        // collected.
        assertEquals(Failed, viewModel.notifications.first())
        assertEquals(PresentationDestination.Back, viewModel.destinations.first())
    }
}
