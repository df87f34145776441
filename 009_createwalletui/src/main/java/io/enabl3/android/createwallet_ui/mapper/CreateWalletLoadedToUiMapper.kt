package io.enabl3.android.createwallet_ui.mapper

import android.content.res.Resources
import io.enabl3.android.createwallet_presentation.model.CreateWalletScreenState
import io.enabl3.android.createwallet_ui.model.SeedCheckUiModel
import io.enabl3.android.createwallet_ui.model.SeedPhraseScreenUiModel
import io.enabl3.android.createwallet_ui.model.SeedPhraseUiModel
import javax.inject.Inject

internal class CreateWalletLoadedToUiMapper @Inject constructor(
    private val resources: Resources,
) {

    /**
     * Expects at least twelve seed words. Fewer makes the indexing below throw, and any words past
     * the twelfth are not shown.
     */
    fun toUi(
        loadedState: CreateWalletScreenState.SeedPhrase
    ): SeedPhraseScreenUiModel {
        // Labels are 1-based with a trailing dot. For example, seedPhraseWords[0] is shown as "1."
        // and seedPhraseWords[11] as "12.".
        return SeedPhraseScreenUiModel(
            step = loadedState.step,
            seedPhraseVisible = loadedState.seedPhraseVisible,
            seedPhraseUiModel = SeedPhraseUiModel(
                SeedCheckUiModel(number = "1.", word = loadedState.seedPhraseWords[0]),
                SeedCheckUiModel(number = "2.", word = loadedState.seedPhraseWords[1]),
                SeedCheckUiModel(number = "3.", word = loadedState.seedPhraseWords[2]),
                SeedCheckUiModel(number = "4.", word = loadedState.seedPhraseWords[3]),
                SeedCheckUiModel(number = "5.", word = loadedState.seedPhraseWords[4]),
                SeedCheckUiModel(number = "6.", word = loadedState.seedPhraseWords[5]),
                SeedCheckUiModel(number = "7.", word = loadedState.seedPhraseWords[6]),
                SeedCheckUiModel(number = "8.", word = loadedState.seedPhraseWords[7]),
                SeedCheckUiModel(number = "9.", word = loadedState.seedPhraseWords[8]),
                SeedCheckUiModel(number = "10.", word = loadedState.seedPhraseWords[9]),
                SeedCheckUiModel(number = "11.", word = loadedState.seedPhraseWords[10]),
                SeedCheckUiModel(number = "12.", word = loadedState.seedPhraseWords[11]),
            ),
        )
    }
}
