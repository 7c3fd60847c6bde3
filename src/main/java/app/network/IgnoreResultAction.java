package app.network;

import d0.q.b.l;
import d0.q.c.k;

/*
接收结果后不做任何处理
 */
public final class IgnoreResultAction
        extends k implements l {
  public static final IgnoreResultAction INSTANCE = new IgnoreResultAction();

  @Override
  public Object invoke(Object it) {
    // The cast runs first, so a non-ResultBean argument throws ClassCastException.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ResultBean) it, "it");

    return kotlin.Unit.INSTANCE;
  }

  public IgnoreResultAction() {
    super(1);
  }
}
