/*
 * Adapts a Kotlin no-argument function to Runnable; run invokes the block and ignores its return
 * value.
 */
package app.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class RunnableBlockWrapper implements Runnable {
    public final Function0 block;

    public RunnableBlockWrapper(Function0 block) {
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.invoke();
    }
}
