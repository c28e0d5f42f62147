/*
 * One-argument function on a Throwable that checks the argument is not null and then returns null.
 * Kinds 0 and 1 behave the same, and neither uses the throwable beyond that check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrowableHandler
  extends Lambda
  implements Function1
{
  public static final ThrowableHandler INSTANCE_IGNORE = new ThrowableHandler(0);
  public static final ThrowableHandler INSTANCE_LOG = new ThrowableHandler(1);
  public final int kind;

  public ThrowableHandler(int kind)
  {
    // Arity 1 given to Kotlin's Lambda base matches invoke's single argument.
    super(1);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object it)
  {
    switch (kind) {
      case 0:
        if ((Throwable)it == null) {
          Intrinsics.checkNotNullParameter(null, "it");
          throw null;
        }
        return null;
      case 1:
        if ((Throwable)it == null) {
          Intrinsics.checkNotNullParameter(null, "it");
          throw null;
        }
        return null;
      default:
        // Any kind other than 0 or 1 throws NullPointerException, since throw null does.
        throw null;
    }
  }
}
