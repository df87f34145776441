/*
 * Groups twelve prefix-and-seed pairs as fixed named fields, one per word position, and derives a
 * single clipboard string from them in order from part1 to part12. The getter rebuilds that text
 * on every read, so it always matches the current parts.
 */
package io.enabl3.android.createwallet_ui.model

import androidx.compose.runtime.Immutable

@Immutable
data class SeedPhraseUiModel(
    val part1: SeedCheckUiModel,
    val part2: SeedCheckUiModel,
    val part3: SeedCheckUiModel,
    val part4: SeedCheckUiModel,
    val part5: SeedCheckUiModel,
    val part6: SeedCheckUiModel,
    val part7: SeedCheckUiModel,
    val part8: SeedCheckUiModel,
    val part9: SeedCheckUiModel,
    val part10: SeedCheckUiModel,
    val part11: SeedCheckUiModel,
    val part12: SeedCheckUiModel
) {
    /**
     * Each pair renders as prefix, space, seed, and pairs are separated by a comma and space with
     * none after part12; for example, prefix "1" with seed "oak" starts the text as "1 oak, ".
     */
    val seedForClipBoard: String
        get() = "${part1.prefix} ${part1.seed}, " +
                "${part2.prefix} ${part2.seed}, " +
                "${part3.prefix} ${part3.seed}, " +
                "${part4.prefix} ${part4.seed}, " +
                "${part5.prefix} ${part5.seed}, " +
                "${part6.prefix} ${part6.seed}, " +
                "${part7.prefix} ${part7.seed}, " +
                "${part8.prefix} ${part8.seed}, " +
                "${part9.prefix} ${part9.seed}, " +
                "${part10.prefix} ${part10.seed}, " +
                "${part11.prefix} ${part11.seed}, " +
                "${part12.prefix} ${part12.seed}"
}
