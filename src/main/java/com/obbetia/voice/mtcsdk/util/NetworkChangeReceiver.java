package com.obbetia.voice.mtcsdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.ChannelListener;

/** Runs its callback each time a connectivity change leaves the phone connected. */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final Runnable onConnected;

    public NetworkChangeReceiver(Runnable onConnected) {
        this.onConnected = onConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ChannelListener.isNetworkConnected(context)) onConnected.run();
    }
}
