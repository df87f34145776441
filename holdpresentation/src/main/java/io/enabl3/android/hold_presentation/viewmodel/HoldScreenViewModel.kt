/*
 * Drives the hold screen from Loading to Loaded or Error, fed by four use cases run in parallel
 * through the executor. Each user action then replaces Loaded with a copy: choosing a program,
 * typing an amount (which recomputes the share of the pool) and creating a hold. Create-hold runs
 * local checks that emit notifications before any request. Request results write back to a copy of
 * the state captured at the click, so a refused hold returns the form as it was. The segment
 * position lives in its own flow and is copied into Loaded only when a load finishes.
 */
package io.enabl3.android.hold_presentation.viewmodel

import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.architecture_presentation.viewmodel.BaseViewModel
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.model.BalanceDomainModel
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.common_domain.usecase.GetWeb3SelectedUseCase
import io.enabl3.android.common_presentation.navigation.ViewAllMissionsPresentationDestination
import io.enabl3.android.common_presentation.states.CreateHoldButtonState
import io.enabl3.android.hold_domain.model.CreateHoldDomainModel
import io.enabl3.android.hold_domain.model.CreateHoldRequestDomainModel
import io.enabl3.android.hold_domain.model.HoldingProgramDomainModel
import io.enabl3.android.hold_domain.usecase.CreateHoldUseCase
import io.enabl3.android.hold_domain.usecase.GetAvailableHoldsUseCase
import io.enabl3.android.hold_domain.usecase.GetUserActiveHoldsUseCase
import io.enabl3.android.hold_presentation.model.HoldErrorPresentationModel
import io.enabl3.android.hold_presentation.model.HoldPresentationNotification
import io.enabl3.android.hold_presentation.model.HoldScreenState
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The Hold tab: programs, the user's active holds, the chosen program and amount, and creating a
 * hold from the selected wallet. The welcome program is the 10-second one; the server lists it
 * until the user has used it, and while it is listed it is the only one offered.
 */
class HoldScreenViewModel @Inject constructor(
    private val getAvailableHoldsUseCase: GetAvailableHoldsUseCase,
    private val getUserActiveHoldsUseCase: GetUserActiveHoldsUseCase,
    private val getSelectedBalanceUseCase: GetSelectedBalanceUseCase,
    private val getWeb3SelectedUseCase: GetWeb3SelectedUseCase,
    private val createHoldUseCase: CreateHoldUseCase,
    private val useCaseExecutor: UseCaseExecutor
) : BaseViewModel<HoldScreenState, HoldPresentationNotification>(useCaseExecutor) {

    /**
     * Starts at 0, the first segment; only setSegmentControlPosition changes it, and each load
     * reads it.
     */
    private val _selectedSegmentTabPosition = MutableStateFlow(0)
    val selectedSegmentTabPosition: StateFlow<Int> = _selectedSegmentTabPosition

    override fun getInitialViewState(): HoldScreenState = HoldScreenState.Loading

    fun onEnter() = load()

    fun onRefresh() {
        (currentViewState as? HoldScreenState.Loaded)?.let { updateViewState(it.copy(isRefreshing = true)) }
        load()
    }

    /**
     * A reload starts a fresh form and keeps the chosen program. A balance that cannot be had
     * counts as zero, as on the main screen.
     */
    private fun load() {
        // Read before the launch, from the state on screen, so the new program list re-marks the
        // same id; if that id is no longer listed, nothing ends up selected.
        val selectedId = (currentViewState as? HoldScreenState.Loaded)?.generalHoldsList?.firstOrNull { it.isSelected }?.id
        viewModelScope.launch {
            // All four requests start before any await, so they run together; a null result is
            // treated as a failed request.
            val programsDeferred = useCaseExecutor.executeAsync(getAvailableHoldsUseCase, Unit)
            val activeHoldsDeferred = useCaseExecutor.executeAsync(getUserActiveHoldsUseCase, Unit)
            val balanceDeferred = useCaseExecutor.executeAsync(getSelectedBalanceUseCase, Unit)
            val web3SelectedDeferred = useCaseExecutor.executeAsync(getWeb3SelectedUseCase, Unit)
            // Programs are awaited first, so when both lists fail the screen shows
            // AvailableHoldsError.
            val programs = programsDeferred.await()
                ?: return@launch updateViewState(HoldScreenState.Error(HoldErrorPresentationModel.AvailableHoldsError))
            val activeHolds = activeHoldsDeferred.await()
                ?: return@launch updateViewState(HoldScreenState.Error(HoldErrorPresentationModel.ActiveHoldsError))
            // The first program lasting WELCOME_HOLD_SECONDS becomes the welcome program and is
            // filtered out of the general list, so it can never be selected there.
            val welcomeHold = programs.firstOrNull { it.durationSeconds == WELCOME_HOLD_SECONDS }
            // Balance and the web3 flag fall back to zero and false; the typed value, share and
            // button are reset. isInstantHoldExists is true when some active hold ends exactly 10
            // 000 ms after it starts.
            updateViewState(
                HoldScreenState.Loaded(
                    generalHoldsList = programs.filter { it != welcomeHold }.map { it.copy(isSelected = it.id == selectedId) },
                    activeHoldsList = activeHolds,
                    inputFieldEnabled = true,
                    inputFieldValue = "",
                    shareOfThePool = BigDecimal.ZERO,
                    balance = (balanceDeferred.await() as? BalanceDomainModel.Success)?.amount ?: BigDecimal.ZERO,
                    tokenName = Enabl3SDK.tokenName,
                    welcomeHoldModel = welcomeHold,
                    selectedSegmentControlPosition = selectedSegmentTabPosition.value,
                    createHoldButtonState = CreateHoldButtonState.Default(isEnabled = false),
                    isRefreshing = false,
                    web3Selected = web3SelectedDeferred.await() ?: false,
                    isWelcomeStakingAvailable = welcomeHold != null,
                    isInstantHoldExists = activeHolds.any { it.endDate.time - it.startDate.time == WELCOME_HOLD_SECONDS * 1000L },
                )
            )
        }
    }

    /**
     * Only the flow changes; Loaded.selectedSegmentControlPosition keeps its old value until the
     * next load copies this one in.
     */
    fun setSegmentControlPosition(position: Int) {
        _selectedSegmentTabPosition.value = position
    }

    /**
     * Reads no state, so it works from Loading and Error too.
     */
    fun zeroBalanceAction() = navigate(ViewAllMissionsPresentationDestination())

    fun onHoldSelected(holdId: String) {
        val state = currentViewState as? HoldScreenState.Loaded ?: return
        // Marks only programs with this id, so an unknown id clears the choice; the share is
        // recomputed from the newly selected general program.
        val programs = state.generalHoldsList.map { it.copy(isSelected = it.id == holdId) }
        updateViewState(
            state.copy(generalHoldsList = programs, shareOfThePool = shareOfThePool(programs.firstOrNull { it.isSelected }, state.inputFieldValue))
        )
    }

    fun onFieldValueChanged(value: String) {
        val state = currentViewState as? HoldScreenState.Loaded ?: return
        // The button is enabled for any non-empty text, such as "ten"; whether it is a number is
        // checked only on click. The share uses chosenProgram, so while the welcome program is
        // offered it is the one measured.
        updateViewState(
            state.copy(
                inputFieldValue = value,
                shareOfThePool = shareOfThePool(state.chosenProgram(), value),
                createHoldButtonState = CreateHoldButtonState.Default(isEnabled = value.isNotEmpty()),
            )
        )
    }

    /**
     * Checks in this order: a program is chosen, the amount is a number, above zero and not above
     * the balance. A refused hold keeps the form.
     */
    fun onCreateHoldClick() {
        // Ignored outside Loaded, e.g. during loading or after an error.
        val state = currentViewState as? HoldScreenState.Loaded ?: return
        val hold = state.chosenProgram()
            ?: return notify(HoldPresentationNotification.CreateHoldNoSelectedHold())
        val amount = state.inputFieldValue.toBigDecimalOrNull()
            ?: return notify(HoldPresentationNotification.CreateHoldInvalidNumber())
        // signum catches zero and negatives alike: "0" and "-5" both give CreateHoldZeroNumber.
        if (amount.signum() <= 0) return notify(HoldPresentationNotification.CreateHoldZeroNumber())
        // Compared by value, so "1000.00" passes a balance of 1000 while "1000.01" does not.
        if (amount > state.balance) return notify(HoldPresentationNotification.CreateHoldMoreThanMaxAmount())

        // Loading disables the create button in the UI and the field here, so the form cannot
        // change or resubmit while the request runs.
        updateViewState(state.copy(createHoldButtonState = CreateHoldButtonState.Loading, inputFieldEnabled = false))
        // Both callbacks use the state captured before Loading. On success only the button becomes
        // Success, leaving the field enabled and the amount still typed; the form is cleared only
        // by a later load.
        invoke(createHoldUseCase, CreateHoldRequestDomainModel(hold.id, amount), { result ->
            when (result) {
                is CreateHoldDomainModel.Success ->
                    updateViewState(state.copy(createHoldButtonState = CreateHoldButtonState.Success))

                is CreateHoldDomainModel.Error -> {
                    notify(HoldPresentationNotification.CreateHoldError(result.exception.text))
                    // Restoring the captured state re-enables the field and brings back
                    // Default(isEnabled = true).
                    updateViewState(state)
                }
            }
        }, {
            // A thrown failure reports the exception message, which may be null, and restores the
            // form the same way.
            notify(HoldPresentationNotification.CreateHoldError(it.message))
            updateViewState(state)
        })
    }

    /** The welcome program while it is offered, else the one chosen among the others. */
    private fun HoldScreenState.Loaded.chosenProgram(): HoldingProgramDomainModel? =
        welcomeHoldModel?.takeIf { isWelcomeStakingAvailable } ?: generalHoldsList.firstOrNull { it.isSelected }

    /** The user's part of the chosen pool, in percent, once the typed amount is added to both. */
    private fun shareOfThePool(hold: HoldingProgramDomainModel?, value: String): BigDecimal {
        hold ?: return BigDecimal.ZERO
        // No program, blank, non-numeric, zero or negative input all give zero.
        val amount = value.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: return BigDecimal.ZERO
        // Four decimals, truncated. For example, with nothing of the user's on hold and a pool of
        // 200, typing 100 gives 10000 / 300 = 33.3333. With an empty pool, any positive amount
        // gives 100.0000.
        return (hold.userAmountOnHold + amount).multiply(BigDecimal(100))
            .divide(hold.amountOnHold + amount, 4, RoundingMode.DOWN)
    }

    private companion object {
        /**
         * Compared in seconds with each program's duration, and times 1000 with each active hold's
         * span in milliseconds.
         */
        const val WELCOME_HOLD_SECONDS = 10
    }
}
