package io.enabl3.android.main_ui.management.states.toolbar

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.ranges.IntRange

@StabilityInferred(1)
abstract class FixedScrollFlagState(heightRange: IntRange) : ScrollFlagState(heightRange) {

  /**
   * Starts at 0f; only this class can change it, not its subclasses.
   */
  final override var offset: Float = 0f
    private set

}
