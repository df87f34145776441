package io.enabl3.android.transactions_ui.view.filters

/**
 * Holds only the callback; each invoke calls onApplyClick exactly once.
 */
class ApplyClickAction(
    private val onApplyClick: () -> Unit
) {

    /**
     * Invoke to forward the click to [onApplyClick]
     */
    operator fun invoke() {
        onApplyClick.invoke()
    }

}
