package io.enabl3.android.createwallet_ui.view.intro

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the create-wallet intro screen.
object `ComposableSingletons$CreateWalletIntroKt` {
  /**
   * One instance shared by lazy items; the integer keys it, and false leaves it untracked.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: (LazyItemScope, Composer, Int) -> Unit =
    composableLambdaInstance(
      -249826776,
      false,
      `ComposableSingletons$CreateWalletIntroKt$1`,
    ) as (LazyItemScope, Composer, Int) -> Unit

  /**
   * The cast presents the runtime lambda as its plain call signature.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: (Composer, Int) -> Unit =
    composableLambdaInstance(
      838850420,
      false,
      `ComposableSingletons$CreateWalletIntroKt$2`,
    ) as (Composer, Int) -> Unit
}
