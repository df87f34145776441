/*
 * Turns the loaded seed-phrase state of the wallet creation flow into the model that the seed
 * phrase screen renders. The step and the visibility flag are copied through unchanged. The word
 * list becomes a fixed set of twelve entries, each pairing a position label with the word at that
 * index, so a successful call always yields exactly twelve rows.
 */
package io.enabl3.android.createwallet_ui.mapper

import android.content.res.Resources
import io.enabl3.android.createwallet_presentation.model.CreateWalletScreenState
import io.enabl3.android.createwallet_ui.model.SeedCheckUiModel
import io.enabl3.android.createwallet_ui.model.SeedPhraseScreenUiModel
import io.enabl3.android.createwallet_ui.model.SeedPhraseUiModel
import javax.inject.Inject

/**
 * toUi reads only its argument and stores nothing between calls, so one instance can map each new
 * seed-phrase state as it arrives, in any order.
 */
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
            seedPhrase = SeedPhraseUiModel(
                SeedCheckUiModel(prefix = "1.", seed = loadedState.seedPhraseWords[0]),
                SeedCheckUiModel(prefix = "2.", seed = loadedState.seedPhraseWords[1]),
                SeedCheckUiModel(prefix = "3.", seed = loadedState.seedPhraseWords[2]),
                SeedCheckUiModel(prefix = "4.", seed = loadedState.seedPhraseWords[3]),
                SeedCheckUiModel(prefix = "5.", seed = loadedState.seedPhraseWords[4]),
                SeedCheckUiModel(prefix = "6.", seed = loadedState.seedPhraseWords[5]),
                SeedCheckUiModel(prefix = "7.", seed = loadedState.seedPhraseWords[6]),
                SeedCheckUiModel(prefix = "8.", seed = loadedState.seedPhraseWords[7]),
                SeedCheckUiModel(prefix = "9.", seed = loadedState.seedPhraseWords[8]),
                SeedCheckUiModel(prefix = "10.", seed = loadedState.seedPhraseWords[9]),
                SeedCheckUiModel(prefix = "11.", seed = loadedState.seedPhraseWords[10]),
                SeedCheckUiModel(prefix = "12.", seed = loadedState.seedPhraseWords[11]),
            ),
        )
    }
}
