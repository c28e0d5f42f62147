package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The state that ThreadStateUpdater folds a coroutine context into: the context, one slot per
 * ThreadContextElement for the value its update returned, and the cursor i into the slots.
 * (kotlinx.coroutines keeps its own such class package-private, so the updater can't reach it.)
 */
public final class ThreadState {
    public final CoroutineContext context;
    public Object[] a;
    /**
     * Starts at 0 and marks the next slot of a. n must match the number of ThreadContextElements
     * in context.
     */
    public int i;

    public ThreadState(CoroutineContext context, int n) {
        this.context = context;
        this.a = new Object[n];
    }

    public CoroutineContext getContext() {
        return context;
    }
}
