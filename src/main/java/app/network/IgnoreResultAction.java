/*
 * A shared Kotlin one-argument callback that accepts a ResultBean and does nothing with it. A
 * non-ResultBean argument fails the cast, and null fails the null check.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/*
接收结果后不做任何处理
 */
public final class IgnoreResultAction
        extends Lambda implements Function1 {
  public static final IgnoreResultAction INSTANCE = new IgnoreResultAction();

  @Override
  public Object invoke(Object it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ResultBean) it, "it");

    return kotlin.Unit.INSTANCE;
  }

  public IgnoreResultAction() {
    // Sets the Kotlin lambda arity to 1.
    super(1);
  }
}
