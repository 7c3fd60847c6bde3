package com.obsavel.ijkplayer_ui.event;

import android.os.Bundle;

/** EventBus event carrying an int tag and an optional Bundle. */
public final class PayerEvent {
    public int tag;
    public Bundle bundle;

    public PayerEvent(int tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }

    public final int getTag() {
        return this.tag;
    }

    public final Bundle getBundle() {
        return this.bundle;
    }
}
