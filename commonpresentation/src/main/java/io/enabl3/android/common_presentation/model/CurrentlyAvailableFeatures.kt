/*
 * Closed set of singleton states naming which combination of features is available, so a when over
 * these states can be exhaustive without an else branch.
 */
package io.enabl3.android.common_presentation.model

sealed class CurrentlyAvailableFeatures {
    data object None : CurrentlyAvailableFeatures()

    data object WidgetClaim : CurrentlyAvailableFeatures()
    data object WidgetBuyClaim : CurrentlyAvailableFeatures()
    data object WidgetBuy : CurrentlyAvailableFeatures()
    data object WidgetBuySendReceive : CurrentlyAvailableFeatures()
    data object WidgetSendReceive : CurrentlyAvailableFeatures()

    data object Web3Transfer : CurrentlyAvailableFeatures()
    data object Web3SendReceiveTransfer : CurrentlyAvailableFeatures()
}
