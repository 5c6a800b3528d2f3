/*
 * Broadcast receiver that shows the intent's "message" extra both as a toast and as a
 * notification.
 */
package com.symera.telranex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.assist3.AssistUtils2;

public class NotificationPublisher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AssistUtils2.Companion.showToast(context, intent.getStringExtra("message"));
        AssistUtils2.Companion.showNotification(context, intent.getStringExtra("message"));
    }
}
