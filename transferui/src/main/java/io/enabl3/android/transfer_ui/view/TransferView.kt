/*
 * Renders a transfer header with a source wallet name and balance in a left block and a
 * destination wallet name and balance in a right block. A round swap button sits centred over the
 * gap between the blocks. Tapping the button flips a local boolean, which drives a 500 ms rotation
 * of the button between 0 and 180 degrees, and then calls onDirectionChange. The composable never
 * moves the labels itself, so the caller must pass the swapped strings back in if the blocks
 * should trade content.
 */
package io.enabl3.android.transfer_ui.view

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import io.enabl3.android.common_ui.R
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme
import io.enabl3.android.common_ui.widget.RoundIconButton

@Composable
fun TransferView(
    fromWallet: String,
    fromWalletBalance: String,
    toWallet: String,
    toWalletBalance: String,
    onDirectionChange: () -> Unit
) {
    // Starts as true, so the first target is 180f and the button is drawn already turned. The flag
    // lives only in remember and is not tied to the strings passed in.
    var swapped by remember { mutableStateOf(true) }
    // Retargets whenever swapped flips. For example, one tap from true animates 180 to 0 over 500
    // ms and slows toward the end. A tap mid-animation restarts from the current angle rather than
    // jumping.
    val angle by animateFloatAsState(
        targetValue = if (swapped) 180f else 0f,
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearOutSlowInEasing
        ),
        label = ""
    )
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The button is constrained only to the parent, so it overlaps both columns instead of
        // taking its own slot.
        val (
            fromColumn, toColumn, changeDirectionButton
        ) = createRefs()
        // The background comes before padding in the modifier chain, so the coloured block covers
        // the 16 dp inset around the text.
        Column(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.blockBackgroundColor,
                    shape = AppTheme.shapes.leftCornersMedium
                )
                .constrainAs(
                    fromColumn
                ) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // This block and toColumn link to each other, forming a horizontal chain. Each
                    // block adds a 2 dp margin, which leaves a 4 dp gap between them.
                    linkTo(
                        start = parent.start,
                        end = toColumn.start,
                        endMargin = 2.dp
                    )
                    // The width is set by the chain constraints rather than by the text, so both
                    // blocks fill their share even when a label is short.
                    width = Dimension.fillToConstraints
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = fromWallet,
                style = AppTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.W400
                ),
                color = AppTheme.colors.textColor
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = fromWalletBalance,
                style = AppTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.W400
                ),
                color = AppTheme.colors.mainColor
            )
        }
        // Mirrors the left block with right-side corners and end-aligned text, so the two blocks
        // read as one split bar.
        Column(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.blockBackgroundColor,
                    shape = AppTheme.shapes.rightCornersMedium
                )
                .constrainAs(
                    toColumn
                ) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    linkTo(
                        start = fromColumn.end,
                        end = parent.end,
                        startMargin = 2.dp
                    )
                    width = Dimension.fillToConstraints
                }
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = toWallet,
                color = AppTheme.colors.textColor,
                style = AppTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.W400
                )
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = toWalletBalance,
                color = AppTheme.colors.mainColor,
                style = AppTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.W400
                )
            )
        }
        // Linking all four sides to the parent centres the 44 dp button over the gap. Rotating
        // through graphicsLayer happens at draw time, so the spin does not change the layout.
        Surface(
            modifier = Modifier
                .constrainAs(changeDirectionButton) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }
                .size(44.dp)
                .graphicsLayer { rotationZ = angle },
            shape = AppTheme.shapes.extraLarge100,
            color = AppTheme.colors.mainColor,
            tonalElevation = 2.dp,
            shadowElevation = 2.dp,
        ) {
            RoundIconButton(
                modifier = Modifier.size(44.dp),
                iconRes = R.drawable.swap_icon,
            ) {
                // The flag flips before the callback, so the rotation starts on the same click.
                // The callback gets no value, so the caller must track the direction itself.
                swapped = !swapped
                onDirectionChange()
            }
        }
    }
}

@Preview
@Composable
private fun TransferViewPreview() {
    // SdkTheme supplies the AppTheme colours, shapes and typography that the view reads.
    SdkTheme {
        TransferView(
            fromWallet = "Escrow Wallet",
            fromWalletBalance = "10 NGN",
            toWallet = "Account Deposit",
            toWalletBalance = "10 NGN",
            onDirectionChange = {}
        )
    }
}
