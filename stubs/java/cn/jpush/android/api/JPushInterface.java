package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for the JPush Android SDK (not served; push needs JPush's servers): init() gives this
 * install a registration id, kept in its own preferences. {@link #deliverNotification} plays JPush's
 * part when a notification arrives: it sends the app the broadcast NOTIFICATION_RECEIVED with the
 * SDK's extras and shows the notification; tapping it sends NOTIFICATION_OPENED with the same extras.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String CHANNEL = "jpush";
    private static boolean debug;
    private static int lastId;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * A notification pushed to this install: title, text and the sender's extras (a JSON object).
     * Returns its notification id.
     */
    public static synchronized int deliverNotification(Context context, String title, String alert, String extrasJson) {
        int id = ++lastId;
        Bundle extras = new Bundle();
        extras.putInt("cn.jpush.android.NOTIFICATION_ID", id);
        extras.putString("cn.jpush.android.MSG_ID", String.valueOf(id));
        extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title);
        extras.putString("cn.jpush.android.ALERT", alert);
        extras.putString("cn.jpush.android.EXTRA", extrasJson);
        context.sendBroadcast(broadcast(context, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", extras));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent open = PendingIntent.getBroadcast(context, id,
                broadcast(context, "cn.jpush.android.intent.NOTIFICATION_OPENED", extras),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        nm.notify(id, builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(alert)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        return id;
    }

    private static Intent broadcast(Context context, String action, Bundle extras) {
        return new Intent(action).addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtras(extras);
    }
}
