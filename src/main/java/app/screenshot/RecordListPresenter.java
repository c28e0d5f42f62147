package app.screenshot;

/**
 * Holds the record fragment as the adapter's callback object, without adding behaviour.
 */
public final class RecordListPresenter implements RecordContract.RecordContractCallback {
    public final RecordContract fragment;

    public RecordListPresenter(RecordContract fragment) {
        this.fragment = fragment;

    }
}
