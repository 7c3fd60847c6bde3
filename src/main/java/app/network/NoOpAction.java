/*
 * A shared Kotlin no-argument callback that does nothing and returns Unit; super(0) sets its arity
 * to zero.
 */
package app.network;

import kotlin.jvm.internal.Lambda;

/*
不做任何处理的空回调
 */
public final class NoOpAction
        extends Lambda implements kotlin.jvm.functions.Function0 {
  public static final NoOpAction INSTANCE = new NoOpAction();

  @Override
  public Object invoke() {
    return kotlin.Unit.INSTANCE;
  }

  public NoOpAction() {
    super(0);
  }
}
