package app.wallet.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.category.model.CategoryItem

/**
 * The category picked in the category browser, shared by the fragments of one activity.
 */
class CategoryViewModel : ViewModel() {
    val selection = Selection()

    /**
     * Gives fragments a select call to set the value; like LiveData.setValue, it must run on the
     * main thread.
     */
    class Selection : MutableLiveData<CategoryItem>() {
        fun select(item: CategoryItem) {
            value = item
        }
    }
}
