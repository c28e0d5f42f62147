package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineInternalsTest {
    @Test
    public void updateThenRestoreThreadContext() {
        ThreadLocal<String> local = new ThreadLocal<>();
        local.set("thread");
        CoroutineContext context = ThreadContextElementKt.asContextElement(local, "coroutine")
                .plus(Dispatchers.getUnconfined());
        // Folding with the updater puts "coroutine" into the thread-local and keeps the thread's
        // earlier value.
        ThreadState state = context.fold(new ThreadState(context, 1), ThreadStateUpdater.updater);
        assertEquals("coroutine", local.get());
        assertEquals("thread", state.a[0]);
        state.i = 0;
        // Folding again with the restorer puts the earlier value back.
        context.fold(state, ThreadStateUpdater.restorer);
        assertEquals("thread", local.get());
    }

    @Test
    public void reconstructsThroughEachConstructorShape() throws Exception {
        Exception e = new Exception("boom");
        // The int picks the constructor shape, and each call pairs it with a matching constructor:
        // 0 is (String, Throwable), 1 is (Throwable), 2 is (String), 3 is ().
        Throwable copy = new ThrowableReconstructor(0,
                IllegalStateException.class.getConstructor(String.class, Throwable.class)).invoke(e);
        assertEquals("boom", copy.getMessage());
        assertSame(e, copy.getCause());
        assertSame(e, new ThrowableReconstructor(1,
                IllegalStateException.class.getConstructor(Throwable.class)).invoke(e).getCause());
        // A message-only constructor still gets the original set as its cause.
        copy = new ThrowableReconstructor(2, IllegalStateException.class.getConstructor(String.class)).invoke(e);
        assertEquals("boom", copy.getMessage());
        assertSame(e, copy.getCause());
        // The no-argument shape leaves the message null but still sets the cause.
        copy = new ThrowableReconstructor(3, IllegalStateException.class.getConstructor()).invoke(e);
        assertNull(copy.getMessage());
        assertSame(e, copy.getCause());
        // a constructor of another shape fails, which gives null
        assertNull(new ThrowableReconstructor(0, IllegalStateException.class.getConstructor()).invoke(e));
    }

    @Test
    public void handlerGivesNull() {
        // Both handlers return null for any throwable.
        assertNull(ThrowableHandler.INSTANCE_IGNORE.invoke(new Exception()));
        assertNull(ThrowableHandler.INSTANCE_LOG.invoke(new Exception()));
    }
}
