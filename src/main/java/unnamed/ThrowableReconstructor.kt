/*
 * Builds a throwable of the reflected constructor's type that carries e, with owner as the
 * Constructor. Kinds 0 and 1 hand e to the constructor itself; kinds 2 and 3 attach it afterwards
 * with initCause.
 */
package unnamed

import java.lang.reflect.Constructor

// Builds a new throwable of another type from the given one through a reflected constructor;
// kind selects the constructor shape. Returns null when construction fails.
class ThrowableReconstructor(@JvmField val kind: Int, @JvmField val owner: Any) : (Throwable) -> Throwable? {

    override fun invoke(e: Throwable): Throwable? {
        when (kind) {
            0 -> {
                val constructor = owner as Constructor<*>
                // Any failure is caught by runCatching and gives null, such as a constructor of
                // another shape, a throwing constructor or a result that is not a Throwable.
                return runCatching { constructor.newInstance(e.message, e) as Throwable }.getOrNull()
            }
            1 -> {
                val constructor = owner as Constructor<*>
                return runCatching { constructor.newInstance(e) as Throwable }.getOrNull()
            }
            2 -> {
                val constructor = owner as Constructor<*>
                return runCatching {
                    val throwable = constructor.newInstance(e.message) as Throwable
                    // initCause throws IllegalStateException if the constructor already set a
                    // cause, and that also gives null. Example: an IOException(String) constructor
                    // with e messaged "x" yields IOException("x") caused by e.
                    throwable.initCause(e)
                    throwable
                }.getOrNull()
            }
            3 -> {
                val constructor = owner as Constructor<*>
                return runCatching {
                    val throwable = constructor.newInstance() as Throwable
                    throwable.initCause(e)
                    throwable
                }.getOrNull()
            }
            else -> throw NullPointerException()
        }
    }
}
