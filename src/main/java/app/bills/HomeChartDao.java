/*
 * Declares observable and one-shot reads of all charts, insert and delete by id.
 */
package app.bills;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface HomeChartDao {
    LiveData<List<HomeChart>> observeAll();

    void insert(HomeChart homeChart);

    List<HomeChart> getAll();

    void deleteById(String id);
}
