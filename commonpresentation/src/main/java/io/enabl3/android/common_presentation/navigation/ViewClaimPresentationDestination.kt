/*
 * Navigation destination that carries no arguments; instances compare by identity, not by
 * structure.
 */
package io.enabl3.android.common_presentation.navigation

import io.enabl3.android.architecture_presentation.navigation.PresentationDestination

class ViewClaimPresentationDestination : PresentationDestination
