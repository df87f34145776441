/*
 * Draws the single-line hold amount text field, with the token name, enabled flag, current text
 * and the current max from caller state. Edits go to the caller's callback, and a keyboard request
 * sets the shared focus flag.
 */
package io.enabl3.android.hold_ui.view.hold

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.enabl3.android.common_ui.widget.CreateHoldTextField
import io.enabl3.android.hold_ui.model.HoldScreenDataUiModel
import java.math.BigDecimal

/**
 * maxValue and isFocusRequested are MutableState objects owned by the caller. Reading
 * maxValue.value inside invoke makes the field recompose whenever the caller changes it.
 */
internal class WelcomeHoldBlockContent(
    private val data: HoldScreenDataUiModel,
    private val maxValue: MutableState<BigDecimal>,
    private val textValue: String,
    private val onFieldValueChanged: (String) -> Unit,
    private val isFocusRequested: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        CreateHoldTextField(
            textValue = textValue,
            inputFieldEnabled = data.inputFieldEnabled,
            modifier = Modifier.padding(horizontal = 8.dp),
            tokenName = data.tokenName,
            maxValue = maxValue.value,
            onFieldValueChanged = remember(onFieldValueChanged) { { value: String -> onFieldValueChanged(value) } },
            // Remembered once; requests keyboard focus for the field
            onKeyboardRequested = remember { { isFocusRequested.value = true } },
            singleLine = true,
        )
    }
}
