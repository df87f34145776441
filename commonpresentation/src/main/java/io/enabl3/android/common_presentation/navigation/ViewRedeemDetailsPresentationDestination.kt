/*
 * Destination that carries a reward id; data class equality compares that id alone.
 */
package io.enabl3.android.common_presentation.navigation

import io.enabl3.android.architecture_presentation.navigation.PresentationDestination

data class ViewRedeemDetailsPresentationDestination(
    val rewardId: String
) : PresentationDestination
