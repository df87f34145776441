package io.enabl3.android.main_ui.view

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.widget.EmptyContentContainer

object `ComposableSingletons$MissionsAndRewardsScreenKt` {
  @Suppress("UNCHECKED_CAST")
  internal var lambda_1: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-356218141,
      false,
      { scope: LazyItemScope, composer: Composer, changed: Int ->
    if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
      // The scope parameter is never read. Apart from the mask, the skip logic is the same as in
      // the single-lambda screen.
      if (isTraceInProgress()) {
        traceEventStart(-356218141, changed, -1,
            "io.enabl3.android.main_ui.view.ComposableSingletons\$MissionsAndRewardsScreenKt.lambda-1.<anonymous> (MissionsAndRewardsScreen.kt:156)")
      }
      // heightIn sets only a minimum, so the empty-state block is at least 100 dp tall but can
      // grow with a longer message.
      EmptyContentContainer(
        message = stringResource(R.string.missions_empty_message),
        modifier = Modifier.heightIn(min = 100.dp),
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }) as Function3<LazyItemScope, Composer, Int, Unit>

  @Suppress("UNCHECKED_CAST")
  internal var lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-211913930,
      false,
      { scope: LazyItemScope, composer: Composer, changed: Int ->
    if (changed and 0b1010001 != 0b10000 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-211913930, changed, -1,
            "io.enabl3.android.main_ui.view.ComposableSingletons\$MissionsAndRewardsScreenKt.lambda-2.<anonymous> (MissionsAndRewardsScreen.kt:212)")
      }
      // Same layout as lambda_1, but with the redeem message and its own trace key. Each lambda
      // keeps a distinct key.
      EmptyContentContainer(
        message = stringResource(R.string.redeem_empty_message),
        modifier = Modifier.heightIn(min = 100.dp),
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }) as Function3<LazyItemScope, Composer, Int, Unit>
}
