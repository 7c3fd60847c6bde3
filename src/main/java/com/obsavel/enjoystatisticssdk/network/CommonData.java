package com.obsavel.enjoystatisticssdk.network;

import android.content.Context;

/**
 * Values shared by every statistics request: the app's package name and the sales channel.
 * EnjoyStaInternal.init and setRequestChannel fill them.
 */
public final class CommonData {

    public static CommonData instance;

    public String packageName = "";
    public String channel = "";

    public static synchronized CommonData getInstance() {
        if (instance == null) {
            instance = new CommonData();
        }
        return instance;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
