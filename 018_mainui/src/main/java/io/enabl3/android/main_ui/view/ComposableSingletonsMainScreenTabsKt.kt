package io.enabl3.android.main_ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.theme.AppTheme

/**
 * Built once and kept in a field, so every composition shares this one lambda instance instead of
 * creating a new one.
 */
object `ComposableSingletons$MainScreenTabsKt` {
  @Suppress("UNCHECKED_CAST")
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(2054925428,
      false,
      { composer: Composer, changed: Int ->
    if (changed and 0b1011 != 0b10 || !composer.skipping) {
      // Tracing runs only while a trace is active. The key here must match the one given to
      // composableLambdaInstance above.
      if (isTraceInProgress()) {
        traceEventStart(2054925428, changed, -1,
            "io.enabl3.android.main_ui.view.ComposableSingletons\$MainScreenTabsKt.lambda-1.<anonymous> (MainScreenTabs.kt:64)")
      }
      HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = AppTheme.colors.textColor.copy(alpha = 0.38F),
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Reached only when the masked change flags equal 0b10 and the composer allows skipping. The
      // divider drawn before is kept as it was.
      composer.skipToGroupEnd()
    }
  }) as Function2<Composer, Int, Unit>
}
