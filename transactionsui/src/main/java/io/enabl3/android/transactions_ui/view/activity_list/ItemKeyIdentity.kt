package io.enabl3.android.transactions_ui.view.activity_list

// Uses the item index itself as the list key.
internal object ItemKeyIdentity : (Int) -> Any {
    override fun invoke(index: Int): Any = index
}
