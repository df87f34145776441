/*
 * Shows the decimal input where a user enters an amount to hold, with the token name as suffix
 * and, while empty, a placeholder of the maximum amount. The caller owns the text: each edit goes
 * to onFieldValueChanged and appears only once passed back as textValue.
 */
package io.enabl3.android.common_ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import java.math.BigDecimal

/**
 * The amount to put on hold; the placeholder shows the most that can be held.
 */
@Composable
fun CreateHoldTextField(
    textValue: String,
    inputFieldEnabled: Boolean,
    modifier: Modifier,
    tokenName: String,
    maxValue: BigDecimal,
    onFieldValueChanged: (String) -> Unit,
    onKeyboardRequested: () -> Unit,
    singleLine: Boolean
) {
    // toPlainString avoids exponent notation, so a maximum of 1E+3 shows as 1000;
    // onKeyboardRequested runs each time the field gains focus, and the decimal keyboard does not
    // filter pasted text.
    OutlinedTextField(
        value = textValue,
        onValueChange = onFieldValueChanged,
        enabled = inputFieldEnabled,
        placeholder = { Text("${maxValue.toPlainString()} $tokenName") },
        suffix = { Text(tokenName) },
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        modifier = modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onKeyboardRequested() }
    )
}
