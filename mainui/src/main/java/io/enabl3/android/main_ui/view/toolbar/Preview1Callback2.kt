/*
 * A do-nothing no-argument callback that ToolbarTopRegionPreview1 passes fourth to
 * ToolbarTopRegion.
 */
package io.enabl3.android.main_ui.view.toolbar

internal object Preview1Callback2 : () -> Unit {
    override fun invoke() {
    }
}
