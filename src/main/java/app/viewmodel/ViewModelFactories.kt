package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixveren.mywallet.persistence.BillsDatabase

object ViewModelFactories {
    /**
     * Builds BillViewModel over the bills database of the given context.
     */
    @JvmStatic
    fun billViewModelFactory(context: Context): ViewModelProvider.Factory {
        // The DAO is fetched once, when the factory is built, not on each create call.
        val billDao = BillsDatabase.getInstance(context).billDao()
        return object : ViewModelProvider.Factory {
            // modelClass is ignored: any requested class gets a BillViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BillViewModel(billDao) as T
        }
    }
}
