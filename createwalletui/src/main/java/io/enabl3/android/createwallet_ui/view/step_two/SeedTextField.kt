/*
 * Shows a numbered label beside a single-line text input inside a rounded, bordered row, with the
 * text owned by the caller. Each edit goes back to the caller as a plain string, and the field
 * itself keeps only whether its input has focus. A tap anywhere in the row moves focus into the
 * input. The border uses the text colour while the input is focused or once correct is true, and
 * correct also disables editing.
 */
package io.enabl3.android.createwallet_ui.view.step_two

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.enabl3.android.common_ui.theme.AppTheme
import io.enabl3.android.common_ui.theme.SdkTheme

@Composable
internal fun SeedTextField(
    number: String,
    textValue: String,
    onValueChange: (String) -> Unit,
    correct: Boolean,
    modifier: Modifier = Modifier
) {
    // Remembered so the same requester stays attached to the input across recompositions. The
    // row's click handler uses it.
    val focusRequester = remember { FocusRequester() }
    val bgColor = Color.Transparent
    // Only the input's focus callback writes this value, and it only affects the border colour.
    var hasFocus by remember{ mutableStateOf(false) }
    // Unfocused with correct false gives the block background colour. Either focus or correct
    // switches the border to the text colour.
    val borderColor = if (hasFocus || correct) AppTheme.colors.textColor else AppTheme.colors.blockBackgroundColor

    Row(
        modifier = modifier
            .background(
                color = bgColor,
                shape = AppTheme.shapes.small
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = AppTheme.shapes.small
            )
            .clip(AppTheme.shapes.small)
            .clickable {
                // A tap on the label or the padding, not just on the text, starts editing.
                focusRequester.requestFocus()
            }
            .padding(
                horizontal = 12.dp,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = number,
            color = AppTheme.colors.textColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.labelLarge
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The value is rebuilt from textValue on each recomposition, with the cursor placed at the
        // end. For "332" the cursor sits at offset 3, and any selection the user made is replaced
        // at the next recomposition.
        BasicTextField(
            value = TextFieldValue(
                text = textValue,
                selection = TextRange(textValue.length)
            ),
            onValueChange = { onValueChange(it.text) },
            modifier = Modifier
                .wrapContentHeight()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Keeps the border in step with the input's real focus, including when focus
                    // is lost to another field.
                    hasFocus = it.isFocused
                },
            enabled = !correct,
            textStyle = TextStyle(
                color = AppTheme.colors.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
            ),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.mainColor)
        )
    }
}

/**
 * Filled and correct, so the border is highlighted and the input is disabled.
 */
@Preview
@Composable
private fun SeedTextFieldPreview1() {
    SdkTheme {
        SeedTextField(
            number = "1",
            textValue = "12222",
            onValueChange = { },
            correct = true,
        )
    }
}

/**
 * Empty but correct, which still shows the highlighted border.
 */
@Preview
@Composable
private fun SeedTextFieldPreview2() {
    SdkTheme {
        SeedTextField(
            number = "2",
            textValue = "",
            onValueChange = { },
            correct = true,
        )
    }
}

/**
 * Not correct, so the input is editable and the border highlights only on focus.
 */
@Preview
@Composable
private fun SeedTextFieldPreview3() {
    SdkTheme {
        SeedTextField(
            number = "2",
            textValue = "332",
            onValueChange = { },
            correct = false,
        )
    }
}
