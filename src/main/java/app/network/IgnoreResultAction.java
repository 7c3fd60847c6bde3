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
    d0.q.c.j.c((ResultBean) it, "it");

    return d0.k.a;
  }

  public IgnoreResultAction() {
    super(1);
  }
}
