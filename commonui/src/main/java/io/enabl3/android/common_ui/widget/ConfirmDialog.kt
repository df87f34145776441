/*
 * Shows a modal confirmation dialog built in Compose: a Card inside a Dialog with a title, a
 * description and a row of two text buttons, all styled through AppTheme. Every action is passed
 * back to the caller, and dismissing the dialog runs the same callback as the negative button. The
 * preview renders the dialog inside SdkTheme with sample texts.
 */
package io.enabl3.android.common_ui.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme

/**
 * The function keeps no visible-or-hidden state, so the dialog stays up while the caller keeps
 * composing it; neither button hides it, so the callbacks have to stop composing it.
 */
@Composable
fun ConfirmDialog(
    titleText: String,
    descriptionText: String,
    negativeButtonText: String,
    positiveButtonText: String,
    onNegativeButtonClick: () -> Unit,
    onPositiveButtonClick: () -> Unit
) {
    // Dismissing the dialog counts as the negative action
    Dialog(onDismissRequest = { onNegativeButtonClick() }) {
        Card(
            shape = AppTheme.shapes.large28,
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
        ) {
            Column {
                // The title uses the theme text color but the default text style, while the
                // description and both button labels use bodyLarge.
                Text(
                    text = titleText,
                    color = AppTheme.colors.textColor
                )
                Text(
                    text = descriptionText,
                    color = AppTheme.colors.textColor,
                    style = AppTheme.typography.bodyLarge
                )
                // Neither the row nor the buttons set spacing or alignment, so the negative button
                // comes first and both sit at the row's start.
                Row {
                    TextButton(onClick = onNegativeButtonClick) {
                        Text(
                            text = negativeButtonText,
                            color = AppTheme.colors.textColor,
                            style = AppTheme.typography.bodyLarge
                        )
                    }
                    TextButton(onClick = { onPositiveButtonClick() }) {
                        Text(
                            text = positiveButtonText,
                            color = AppTheme.colors.textColor,
                            style = AppTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun ConfirmDialogPreview() {
    SdkTheme {
            // No-op callbacks mean clicking either button or dismissing the dialog changes nothing
            // in the preview.
            ConfirmDialog(
                titleText = "Title",
                descriptionText = "Description",
                negativeButtonText = "Cancel",
                positiveButtonText = "Confirm",
                onNegativeButtonClick = {},
                onPositiveButtonClick = {}
            )
    }
}
