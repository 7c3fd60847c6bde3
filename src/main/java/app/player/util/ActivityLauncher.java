package app.player.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity of this app, with the extras given.
 */
public final class ActivityLauncher {

    public static void start(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
