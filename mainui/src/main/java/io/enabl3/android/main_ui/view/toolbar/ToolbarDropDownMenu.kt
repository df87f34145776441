/*
 * Shows a toolbar overflow menu of three or four text entries that the caller opens and closes
 * through the expanded flag. Every entry first calls onDismissRequest and then its own callback,
 * so choosing an entry closes the menu the same way a tap outside does. The Polygon entry is added
 * only when isWeb3 is true. The menu is wrapped in a local theme copy so that its styling comes
 * from AppTheme.
 */
package io.enabl3.android.main_ui.view.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.enabl3.android.common_ui.theme.AppTheme

/**
 * The open state is not kept here: the caller must hold expanded and set it to false in
 * onDismissRequest, or the menu stays open after a choice.
 */
@Composable
fun ToolbarDropDownMenu(
    isWeb3: Boolean,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onHowItWorksClick: () -> Unit,
    onPolygonClick: () -> Unit,
    onInviteFriendClick: () -> Unit,
    onEnterPromoCodeClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Transparent surface and app shape so the menu's own background shows through
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(
            extraSmall = AppTheme.shapes.medium12
        ),
        colorScheme = MaterialTheme.colorScheme.copy(
            surface = Color.Transparent
        )
    ) {
        // Modifier order matters: the rounded background is drawn across the full 200dp width
        // first, then the 8dp horizontal padding insets the items inside it.
        DropdownMenu(
            modifier = modifier
                .wrapContentHeight()
                .width(200.dp)
                .background(
                    color = AppTheme.colors.backgroundColor,
                    shape = AppTheme.shapes.medium12
                )
                .padding(horizontal = 8.dp),
            expanded = expanded,
            onDismissRequest = onDismissRequest,
        ) {
            // onDismissRequest runs before the item's action, so the close request is sent even if
            // the action moves to another screen.
            DropdownMenuItem(
                text = {
                    Text(
                        style = AppTheme.textStyles.text16RegularPrimary100,
                        text = "How it works"
                    )
                },
                onClick = {
                    onDismissRequest()
                    onHowItWorksClick()
                }
            )

            // When isWeb3 is false the menu shows three entries: How it works, Invite a friend and
            // Promo code.
            if (isWeb3) {
                DropdownMenuItem(
                    text = {
                        Text(
                            style = AppTheme.textStyles.text16RegularPrimary100,
                            text = "Polygon"
                        )
                    },
                    onClick = {
                        onDismissRequest()
                        onPolygonClick()
                    }
                )
            }

            DropdownMenuItem(
                text = {
                    Text(
                        style = AppTheme.textStyles.text16RegularPrimary100,
                        text = "Invite a friend"
                    )
                },
                onClick = {
                    onDismissRequest()
                    onInviteFriendClick()
                }
            )

            DropdownMenuItem(
                text = {
                    Text(
                        style = AppTheme.textStyles.text16RegularPrimary100,
                        text = "Promo code"
                    )
                },
                onClick = {
                    onDismissRequest()
                    onEnterPromoCodeClick()
                }
            )
        }
    }
}

/**
 * Sets isWeb3 and expanded to true so that all four entries render, with no-op callbacks.
 */
@Preview
@Composable
private fun ToolbarDropDownMenuPreview() {
    // A plain MaterialTheme is used here, so the menu's theme copy builds on the default shapes
    // and colors.
    MaterialTheme {
        ToolbarDropDownMenu(
            isWeb3 = true,
            expanded = true,
            onHowItWorksClick = {},
            onPolygonClick = {},
            onInviteFriendClick = {},
            onEnterPromoCodeClick = {},
            onDismissRequest = {}
        )
    }
}
