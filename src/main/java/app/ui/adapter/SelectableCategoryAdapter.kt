/*
 * Shows a list of categories in which exactly one row is checked. A full bind sets text, icon,
 * checked state, tag and click listeners. `selectPosition` moves the check with Boolean payloads,
 * which the three-argument bind applies without rebinding the rest.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.screenshot.CateItemFragment
import app.ui.category.model.CategoryItem
import app.util.getIconDrawable
import com.ixveren.mywallet.R
import com.ixveren.mywallet.ui.view.CheckableLinearLayout

class SelectableCategoryAdapter(
    @JvmField val mValues: List<CategoryItem>, @JvmField val listener: CateItemFragment.CategoryListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Starts at 0, so the first row is checked before any selection; the value is not
     * range-checked.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_category_item, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val category = mValues[position]
        viewHolder.text.setText(category.textRes)
        viewHolder.icon.setImageDrawable(viewHolder.mView.context.getIconDrawable(category))
        // Recycled holders are reset here, so only the selected row stays checked.
        viewHolder.layout.isChecked = selectedPosition == position

        with(viewHolder.mView) {
            tag = category
            // Fresh listeners on each bind receive this row's category and holder.
            setOnClickListener(CategoryClickListener(this@SelectableCategoryAdapter, category, viewHolder))
            setOnLongClickListener(CategoryLongClickListener(this@SelectableCategoryAdapter, category, viewHolder))
        }
    }

    /**
     * A Boolean payload only flips the checked state without rebinding text, icon and listeners;
     * of several queued payloads the last one is the current state. An empty payload list falls
     * back to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val viewHolder = holder as CategoryViewHolder
        if (payloads.isNotEmpty()) {
            if (payloads.last() is Boolean) viewHolder.layout.isChecked = payloads.last() as Boolean
        } else {
            onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Selecting the current row does nothing. Otherwise the old row gets a false payload and the
     * new row a true one; from 0 to 3, row 0 unchecks and row 3 checks.
     */
    fun selectPosition(position: Int) {
        if (selectedPosition != position) {
            // Must run before `selectedPosition` changes, or the old row would never be unchecked.
            notifyItemChanged(selectedPosition, false)
            selectedPosition = position
            notifyItemChanged(selectedPosition, true)
        }
    }

    override fun getItemCount() = mValues.size

    inner class CategoryViewHolder (internal val mView: View):RecyclerView.ViewHolder(mView){
        internal val icon: ImageView = mView.findViewById(ViewIds.icon)
        internal val text: TextView = mView.findViewById(ViewIds.text)
        internal val layout: CheckableLinearLayout = mView.findViewById(ViewIds.layout_content)

        /**
         * Appends the displayed label to the default holder description.
         */
        override fun toString(): String {
            return "${super.toString()} '${text.text}'"
        }
    }

}
