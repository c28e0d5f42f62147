/*
 * Passes the `CategoryItem` stored in the clicked view's tag to the adapter's listener, doing
 * nothing when no listener is set.
 */
package app.ui.adapter

import android.view.View
import app.ui.category.model.CategoryItem

internal class CategoryItemClickListener(private val adapter: CategoryAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val category = view.tag as CategoryItem
        adapter.listener?.onCategorySelected(category)
    }
}
