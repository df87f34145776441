/*
 * Holds one seed word together with the prefix label shown beside it.
 */
package io.enabl3.android.createwallet_ui.model

import androidx.compose.runtime.Immutable

@Immutable
data class SeedCheckUiModel(
    val prefix: String,
    val seed: String
)
