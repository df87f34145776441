/*
 * Base for screen view models. Subclasses set state with updateViewState and emit one-off events
 * with notify and navigate, and a UI holder collects these from viewState, notifications and
 * destinations. Use cases started with invoke run in the lifecycle viewModelScope, so their
 * callbacks run on the main dispatcher and stop being delivered once the view model is cleared.
 */
package io.enabl3.android.architecture_presentation.viewmodel

import androidx.lifecycle.ViewModel
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_domain.exception.DomainException
import io.enabl3.android.architecture_domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.architecture_presentation.navigation.PresentationDestination
import io.enabl3.android.architecture_presentation.notification.PresentationNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

/**
 * Holds a screen's view state, sends its notifications and destinations once each, and runs its
 * use cases, delivering results and errors on the main thread.
 */
abstract class BaseViewModel<VIEW_STATE, NOTIFICATION : PresentationNotification>(
    private val useCaseExecutor: UseCaseExecutor
) : ViewModel() {

    /**
     * Lazy, so the abstract getInitialViewState is first called on first access, after the
     * subclass is fully constructed, and not from this base constructor.
     */
    private val _viewState: MutableStateFlow<VIEW_STATE> by lazy { MutableStateFlow(getInitialViewState()) }
    val viewState: StateFlow<VIEW_STATE> get() = _viewState

    val currentViewState: VIEW_STATE get() = _viewState.value

    /**
     * Each event goes to one collector, and events sent before anyone collects wait in the buffer;
     * trySend drops an event when the buffer is full.
     */
    private val notificationChannel = Channel<NOTIFICATION>(Channel.BUFFERED)
    val notifications: Flow<NOTIFICATION> = notificationChannel.receiveAsFlow()

    private val destinationChannel = Channel<PresentationDestination>(Channel.BUFFERED)
    val destinations: Flow<PresentationDestination> = destinationChannel.receiveAsFlow()

    protected val viewModelScope: CoroutineScope get() = lifecycleViewModelScope

    abstract fun getInitialViewState(): VIEW_STATE

    fun updateViewState(state: VIEW_STATE) {
        // StateFlow ignores a value equal to the current one, so collectors see no new emission
        // for it.
        _viewState.value = state
    }

    fun notify(notification: NOTIFICATION) {
        notificationChannel.trySend(notification)
    }

    fun navigate(destination: PresentationDestination) {
        destinationChannel.trySend(destination)
    }

    fun onBackAction() {
        navigate(PresentationDestination.Back)
    }

    protected fun <REQUEST, RESULT> invoke(
        useCase: BackgroundExecutingUseCase<REQUEST, RESULT>,
        value: REQUEST,
        onResult: (RESULT) -> Unit = {},
        onException: (DomainException) -> Unit = {}
    ) {
        useCaseExecutor.execute(useCase, value, onResult, onException, viewModelScope)
    }

    protected fun <RESULT> invoke(
        useCase: BackgroundExecutingUseCase<Unit, RESULT>,
        onResult: (RESULT) -> Unit = {},
        onException: (DomainException) -> Unit = {}
    ) {
        // Passes Unit as the request for use cases that take none.
        invoke(useCase, Unit, onResult, onException)
    }
}
