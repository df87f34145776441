package io.enabl3.android.common_ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/**
 * The spacing between the items of the SDK's lists.
 */
class LazyColumnVerticalArrangement : Arrangement.Vertical by Arrangement.spacedBy(12.dp)
