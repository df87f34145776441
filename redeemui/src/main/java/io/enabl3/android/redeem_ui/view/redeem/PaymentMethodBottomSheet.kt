/*
 * Renders the sheet content purely from one PaymentMethodScreenState. It shows a spinner while
 * loading or processing, or an error with Cancel. For Loaded, the step from the mapper chooses
 * between the payment summary and the wallet list. It keeps no state of its own: every button only
 * calls back, and a new state must arrive from the caller. Three previews show the Loaded, Loading
 * and Error cases.
 */
package io.enabl3.android.redeem_ui.view.redeem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.enabl3.android.base.Enabl3SDK
import io.enabl3.android.common_domain.model.WalletTypeDomainModel
import io.enabl3.android.common_presentation.model.SimpleErrorPresentationModel
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.common_ui.widget.ErrorColumnItem
import io.enabl3.android.common_ui.widget.RoundCornersButton
import io.enabl3.android.common_ui.widget.SelectWalletColumnItem
import io.enabl3.android.redeem_domain.model.WalletAndBalanceDomainModel
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodScreenState
import io.enabl3.android.redeem_presentation.model.state.PaymentMethodStep
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsErrorToUiMapper
import io.enabl3.android.redeem_ui.mapper.redeem.RedeemLoadedToUiMapper
import java.math.BigDecimal

/**
 * The content of the payment-method sheet: the reward and the wallet to pay with, or the choice of
 * wallet. A Finished state is handed to onFinished once.
 */
@Composable
fun PaymentMethodBottomSheet(
    state: PaymentMethodScreenState,
    loadedToUiMapper: RedeemLoadedToUiMapper,
    errorToUiMapper: RedeemDetailsErrorToUiMapper,
    onRedeemClick: () -> Unit,
    onSelectWalletClick: () -> Unit,
    onCancelClick: () -> Unit,
    onWalletSelected: (WalletTypeDomainModel) -> Unit,
    onApplySelectedWalletClick: (WalletTypeDomainModel) -> Unit,
    onFinished: (PaymentMethodScreenState.Finished) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // For Finished only a LaunchedEffect keyed on the state is composed. It calls onFinished
        // once for each distinct Finished value; an equal value does not restart it, but leaving
        // and re-entering this branch does.
        when (state) {
            // Loading and Processing look the same here, and neither offers Cancel while it shows.
            PaymentMethodScreenState.Loading, PaymentMethodScreenState.Processing ->
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally), color = AppTheme.colors.mainColor)

            is PaymentMethodScreenState.Error -> {
                // The payment variant of the details error mapper supplies the text. Cancel is the
                // only action offered.
                ErrorColumnItem(errorToUiMapper.paymentDetailsErrorToUi(state))
                TextButton(onClick = onCancelClick, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.cancel), color = Color.Gray)
                }
            }

            is PaymentMethodScreenState.Finished -> LaunchedEffect(state) { onFinished(state) }

            is PaymentMethodScreenState.Loaded -> {
                // The mapper turns the domain state into display data, and the step it carries
                // picks one of the two layouts.
                val data = loadedToUiMapper.toUi(state)
                when (data.step) {
                    PaymentMethodStep.PaymentMethod -> {
                        // The reward name and amount are joined with a colon, using whatever
                        // formatting the mapper gave them.
                        PaymentRow(R.drawable.redem_icon, "${data.name}: ${data.amount}")
                        Text(stringResource(R.string.rewards_pay_with), color = AppTheme.colors.textColor, style = AppTheme.typography.bodySmall)
                        // selectPaymentSourceEnabled, which GetPaymentMethodStateUseCase sets from
                        // wallets.size > 1, is handed to the row together with
                        // onSelectWalletClick.
                        PaymentRowExtended(data.walletIconResId, data.walletName, data.walletBalance, data.selectPaymentSourceEnabled, onSelectWalletClick)
                        RoundCornersButton(stringResource(R.string.redeem_title), Modifier, onRedeemClick)
                        TextButton(onClick = onCancelClick, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.cancel), color = Color.Gray)
                        }
                    }

                    PaymentMethodStep.SelectWallet -> {
                        Text(stringResource(R.string.rewards_select_wallet), color = AppTheme.colors.textColor, style = AppTheme.typography.titleMedium)
                        // Each label is the wallet's localized name, its balance and
                        // Enabl3SDK.tokenName, for example "Web3 wallet: 495.0000 DEMO" as the UI
                        // test taps it. A tap reports only that wallet's type.
                        data.wallets.forEach { wallet ->
                            SelectWalletColumnItem(
                                Modifier,
                                wallet.iconResId,
                                "${stringResource(wallet.nameResId)}: ${wallet.balance} ${Enabl3SDK.tokenName}",
                                wallet.selected
                            ) { onWalletSelected(wallet.walletType) }
                        }
                        // Apply sends the selected type from the current mapped state, not a value
                        // held here. onWalletSelected must therefore update the state before a new
                        // pick can be applied.
                        RoundCornersButton(stringResource(R.string.rewards_apply), Modifier) {
                            onApplySelectedWalletClick(data.selectedWalletType)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Two wallets with Widget selected at its 1000 balance, shown at the PaymentMethod step.
 */
@Preview
@Composable
internal fun PaymentMethodBottomSheetPreviewLoaded() {
    // The mappers need real Resources, so they are built from the preview's context.
    val resources = LocalContext.current.resources
    SdkTheme {
        PaymentMethodBottomSheet(
            PaymentMethodScreenState.Loaded(
                PaymentMethodStep.PaymentMethod,
                "Gift card",
                BigDecimal(50),
                true,
                listOf(
                    WalletAndBalanceDomainModel(WalletTypeDomainModel.Widget, BigDecimal(1000)),
                    WalletAndBalanceDomainModel(WalletTypeDomainModel.Web3, BigDecimal(20))
                ),
                WalletTypeDomainModel.Widget,
                BigDecimal(1000)
            ),
            RedeemLoadedToUiMapper(resources),
            RedeemDetailsErrorToUiMapper(resources),
            PaymentMethodBottomSheetPreviewLoadedNoOp1,
            PaymentMethodBottomSheetPreviewLoadedNoOp2,
            PaymentMethodBottomSheetPreviewLoadedNoOp3,
            PaymentMethodBottomSheetPreviewLoadedWalletTypeCallback4,
            PaymentMethodBottomSheetPreviewLoadedWalletTypeCallback5,
            PaymentMethodBottomSheetFinishedNoOp
        )
    }
}

/**
 * Loading uses neither mapper, but the signature still requires both.
 */
@Preview
@Composable
internal fun PaymentMethodBottomSheetPreviewLoading() {
    val resources = LocalContext.current.resources
    SdkTheme {
        PaymentMethodBottomSheet(
            PaymentMethodScreenState.Loading,
            RedeemLoadedToUiMapper(resources),
            RedeemDetailsErrorToUiMapper(resources),
            PaymentMethodBottomSheetPreviewLoadingNoOp1,
            PaymentMethodBottomSheetPreviewLoadingNoOp2,
            PaymentMethodBottomSheetPreviewLoadingNoOp3,
            PaymentMethodBottomSheetPreviewLoadingWalletTypeCallback4,
            PaymentMethodBottomSheetPreviewLoadingWalletTypeCallback5,
            PaymentMethodBottomSheetFinishedNoOp
        )
    }
}

/**
 * Shows what the error mapper renders for a SimpleErrorPresentationModel built with null.
 */
@Preview
@Composable
internal fun PaymentMethodBottomSheetPreviewError() {
    val resources = LocalContext.current.resources
    SdkTheme {
        PaymentMethodBottomSheet(
            PaymentMethodScreenState.Error(SimpleErrorPresentationModel(null)),
            RedeemLoadedToUiMapper(resources),
            RedeemDetailsErrorToUiMapper(resources),
            PaymentMethodBottomSheetPreviewErrorNoOp1,
            PaymentMethodBottomSheetPreviewErrorNoOp2,
            PaymentMethodBottomSheetPreviewErrorNoOp3,
            PaymentMethodBottomSheetPreviewErrorWalletTypeCallback4,
            PaymentMethodBottomSheetPreviewErrorWalletTypeCallback5,
            PaymentMethodBottomSheetFinishedNoOp
        )
    }
}
