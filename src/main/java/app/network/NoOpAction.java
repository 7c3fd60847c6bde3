package app.network;

import d0.q.c.k;

/*
不做任何处理的空回调
 */
public final class NoOpAction
        extends k implements kotlin.jvm.functions.Function0 {
  /**
   * Stateless, so this one instance serves every caller.
   */
  public static final NoOpAction INSTANCE = new NoOpAction();

  @Override
  public Object invoke() {
    return kotlin.Unit.INSTANCE;
  }

  public NoOpAction() {
    super(0);
  }
}
