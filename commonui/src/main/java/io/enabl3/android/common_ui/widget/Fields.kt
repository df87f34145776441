/*
 * Offers two single-line outlined fields with a label and a suffix, whose text is held by the
 * caller and updated through onTextChanged. They differ only in the keyboard: the number field
 * asks for a decimal one, which does not filter what is typed or pasted, so callers still parse
 * the string.
 */
package io.enabl3.android.common_ui.widget

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * The caller's modifier is used as given, with no fillMaxWidth added.
 */
@Composable
fun OutlineTextField(text: String, label: String, modifier: Modifier, suffix: String, onTextChanged: (String) -> Unit) {
    OutlinedTextField(
        value = text,
        onValueChange = onTextChanged,
        label = { Text(label) },
        suffix = { Text(suffix) },
        singleLine = true,
        modifier = modifier
    )
}

@Composable
fun OutlineNumberField(text: String, label: String, modifier: Modifier, suffix: String, onTextChanged: (String) -> Unit) {
    OutlinedTextField(
        value = text,
        onValueChange = onTextChanged,
        label = { Text(label) },
        suffix = { Text(suffix) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        modifier = modifier
    )
}
