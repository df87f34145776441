/*
 * A do-nothing no-argument callback that ToolbarTopRegionPreview2 passes eighth, after both false
 * flags.
 */
package io.enabl3.android.main_ui.view.toolbar

internal object Preview2Callback4 : () -> Unit {
    override fun invoke() {
    }
}
