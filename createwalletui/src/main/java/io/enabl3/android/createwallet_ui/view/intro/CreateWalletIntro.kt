/*
 * Builds the screen shown before a wallet is created: one full-size scrolling column holds a back
 * arrow, a header listing wallet features, and a footer with the create-wallet button. The caller
 * supplies the click callbacks, and the back and create callbacks are handed straight to the arrow
 * and the button, so navigation is decided outside these composables. The header reads its rows
 * from createWalletIntroFeaturesList, so adding a pair there adds a row with no other change.
 */
package io.enabl3.android.createwallet_ui.view.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.common_ui.widget.LazyColumnVerticalArrangement
import io.enabl3.android.common_ui.widget.RoundCornersButton

/**
 * Each entry pairs an icon drawable with its caption string.
 */
internal val createWalletIntroFeaturesList = listOf(
    R.drawable.card to R.string.web3_wallet_info_control_funds,
    R.drawable.security to R.string.web3_wallet_info_security,
    R.drawable.hold_icon to R.string.web3_wallet_info_asset_management
)

@Composable
fun CreateWalletIntro(
    onCreateWalletClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Remembered so recompositions reuse the same arrangement instance.
    val arrangement = remember { LazyColumnVerticalArrangement() }
    // The three items appear on screen in the order they are declared here, from top to bottom.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.blockBackgroundColor),
        verticalArrangement = arrangement,
    ) {
        // Fixed keys keep each item's identity and state stable across recompositions.
        item(key = "backButton") {
            // Padding is applied before and after size, so the 40dp box, offset 8dp from the start
            // and 12dp from the top, is the whole click target, and the inner 8dp leaves a 40 -
            // 2×8 = 24dp arrow.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 12.dp
                    )
                    .size(40.dp)
                    .clickable { onBackClick() }
                    .padding(8.dp),
                tint = AppTheme.colors.textColor
            )
        }

        item(key = "image") {
            CreateWalletIntroHeader()
        }

        item(key = "footer") {
            CreateWalletFooter(onCreateWalletClick)
        }
    }
}


@Preview
@Composable
private fun CreateWalletIntroPreview() {
    // No-op callbacks; the preview only renders.
    SdkTheme {
        CreateWalletIntro({}, {}, {})
    }
}

@Composable
fun CreateWalletIntroHeader() {
    // The 16dp padding surrounds the whole block, and spacedBy puts the same 16dp gap between the
    // title and each feature row.
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.create_wallet_intro_title), color = AppTheme.colors.textColor, style = AppTheme.typography.headlineSmall)
        // Destructuring each Pair gives the drawable first and the caption string second. With an
        // empty list, only the title is shown.
        createWalletIntroFeaturesList.forEach { (icon, text) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Color.Unspecified draws the drawable in its own colours instead of tinting it.
                // The null description marks the icon as decorative, since the caption beside it
                // carries the meaning.
                Icon(painterResource(icon), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(32.dp))
                // The 12dp start padding separates the caption from the 32dp icon. The Row centres
                // them vertically, so a caption that wraps to several lines stays level with its
                // icon.
                Text(stringResource(text), Modifier.padding(start = 12.dp), color = AppTheme.colors.textColor)
            }
        }
    }
}

@Composable
fun CreateWalletFooter(onCreateWalletClick: () -> Unit) {
    // The click callback is passed through unchanged, so pressing the button runs whatever the
    // caller of CreateWalletIntro provided.
    RoundCornersButton(stringResource(R.string.create_wallet), Modifier.padding(16.dp), onCreateWalletClick)
}
