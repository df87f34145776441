/*
 * Gathers everything the main toolbar shows into one value: token name, balances, currency rate,
 * wallet choice, available features and address.
 */
package io.enabl3.android.main_ui.model

import androidx.compose.runtime.Immutable
import io.enabl3.android.common_presentation.model.CurrentlyAvailableFeatures
import java.math.BigDecimal

/**
 * Compose trusts this annotation to skip recomposition when an equal state instance is passed
 * again.
 */
@Immutable
data class MainToolbarState(
    val progress: Float,
    val tokenName: String,
    val balance: BigDecimal,
    val holdBalance: BigDecimal,
    val currencyRate: String,
    val isWeb3Enabled: Boolean,
    val selectedWalletType: WalletTypeUiModel,
    val features: CurrentlyAvailableFeatures,
    val walletAddress: String
)
