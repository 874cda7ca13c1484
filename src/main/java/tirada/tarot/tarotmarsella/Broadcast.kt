package tirada.tarot.tarotmarsella

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the daily alarm set by MainActivity.scheduleNotifications (Android 8 and later only, as
 * is the channel) and posts the daily reminder on the channel the activity creates; tapping it
 * opens the app. Nothing is posted while the "notis" setting is off (0; it is unset, -1, until
 * the switch is first used).
 */
class Broadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (context.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE).getFloat("notis", -1f) == 0f) {
            return
        }
        val open = PendingIntent.getActivity(
            context, 0,
            Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = Notification.Builder(context, "tirada.tarot.tarotmarsella")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.card_of_the_day))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(1, notification)
    }
}
