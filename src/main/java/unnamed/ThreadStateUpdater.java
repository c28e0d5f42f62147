/*
 * A fold step over a coroutine context's elements that switches thread-bound state. Mode 1 lets
 * each ThreadContextElement update the thread and stores the returned restore token in the state's
 * array at the next index. Mode 0 reads tokens from that array and hands each back to
 * restoreThreadContext. The shared index i moves on once per ThreadContextElement in both modes. A
 * restore pass therefore pairs each element with its own token only if it starts at the index the
 * update pass started at and visits the elements in the same order. Other elements pass through
 * untouched.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadStateUpdater extends Lambda<ThreadState> implements Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    public static final ThreadStateUpdater restorer = new ThreadStateUpdater(0);
    public static final ThreadStateUpdater updater = new ThreadStateUpdater(1);

    // 0 restores the saved thread context values, 1 updates and saves them
    public final int mode;

    public ThreadStateUpdater(int i) {
        super(2);
        this.mode = i;
    }

    @Override
    public final ThreadState invoke(ThreadState state, CoroutineContext.Element element) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                // A mode other than 0 or 1 ends here with a NullPointerException.
                throw null;
            }
            ThreadState state2 = state;
            kotlin.coroutines.CoroutineContext.Element element2 = element;
            if (state2 == null) {
                Intrinsics.checkNotNullParameter(null, "state");
                throw null;
            }
            if (element2 == null) {
                Intrinsics.checkNotNullParameter(null, "element");
                throw null;
            }
            if (element2 instanceof ThreadContextElement) {
                CoroutineContext currentContext = state2.getContext();
                Object restoreState = ((ThreadContextElement) element2).updateThreadContext(currentContext);
                int i2 = state2.i;
                Object[] oArr = state2.a;
                // The post-increment puts the token at the old index, so with i at 0 the token
                // lands in a[0] and i becomes 1.
                state2.i = i2 + 1;
                oArr[i2] = restoreState;
            }
            return state2;
        }
        ThreadState state3 = state;
        kotlin.coroutines.CoroutineContext.Element element3 = element;
        if (state3 == null) {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        }
        if (element3 == null) {
            Intrinsics.checkNotNullParameter(null, "element");
            throw null;
        }
        if (element3 instanceof ThreadContextElement) {
            CoroutineContext currentContext2 = state3.getContext();
            Object[] oArr2 = state3.a;
            int i3 = state3.i;
            state3.i = i3 + 1;
            // The token is read at the current index before it moves on, mirroring the update pass
            // slot for slot.
            Object restoreState2 = oArr2[i3];
            ((ThreadContextElement) element3).restoreThreadContext(currentContext2, restoreState2);
        }
        return state3;
    }
}
