/*
 * Runs print jobs one at a time on a single background thread and reports each outcome. submit
 * queues a request on the executor, and run builds the receipt bytes from Receipts, either a test
 * page or an SMS. run then hands the bytes to PrinterManager.print with the caller's attempt
 * count. On success or on any Exception, run records an event in Prefs and posts a result
 * notification, so failures never reach the caller. notify and createChannels handle the Android
 * notification rules that the result message depends on.
 */
package com.mellatix.smsprinter.print

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.mellatix.smsprinter.MainActivity
import com.mellatix.smsprinter.R
import com.mellatix.smsprinter.data.Prefs
import java.util.concurrent.Executors

/**
 * Owns the background executor that connects to the printer and pushes the job,
 * and the notifications that report the outcome.
 */
object PrintRunner {

    /**
     * A single worker thread keeps jobs from overlapping on the printer link and runs them in the
     * order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * These are the channel ids registered by createChannels; this object posts its notifications
     * only on CHANNEL_RESULT.
     */
    const val CHANNEL_ONGOING = "print_ongoing"
    const val CHANNEL_RESULT = "print_result"

    const val NOTIFICATION_ONGOING = 41

    /**
     * Every result notification reuses this id, so a new outcome replaces the previous one instead
     * of stacking.
     */
    private const val NOTIFICATION_RESULT = 42

    fun submit(
        context: Context,
        request: PrintRequest,
        attempts: Int,
        onDone: (() -> Unit)? = null,
    ) {
        // The application context is captured so the queued task holds no reference to a
        // short-lived caller context.
        val appContext = context.applicationContext
        executor.execute {
            try {
                run(appContext, request, attempts)
            } finally {
                // This runs on the worker thread after the job, whether the job printed or failed.
                onDone?.invoke()
            }
        }
    }

    /**
     * This call blocks for the whole job, including PrinterManager's retries and sleeps, so call
     * it off the main thread.
     */
    fun run(context: Context, request: PrintRequest, attempts: Int) {
        val prefs = Prefs.get(context)
        try {
            val payload = if (request.test) {
                Receipts.test(prefs)
            } else {
                Receipts.sms(prefs, request.sender, request.body, request.receivedAt)
            }
            PrinterManager.print(context, payload, attempts)
            val label = if (request.test) {
                context.getString(R.string.notify_test_body)
            } else {
                context.getString(R.string.notify_sms_body, request.sender)
            }
            prefs.recordEvent(context.getString(R.string.event_printed, label))
            notify(context, context.getString(R.string.notify_printed), label)
        } catch (e: Exception) {
            // If the exception has a null or blank message, its class name is used instead, for
            // example "IllegalStateException".
            val reason = e.message?.takeIf { it.isNotBlank() } ?: e.javaClass.simpleName
            prefs.recordEvent(context.getString(R.string.event_failed, reason))
            notify(context, context.getString(R.string.notify_failed), reason)
        }
    }

    fun notify(context: Context, title: String, text: String) {
        // From API 33, posting needs the runtime POST_NOTIFICATIONS permission; without it the
        // method returns silently, but the event is already recorded.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        createChannels(context)
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that opens
        // MainActivity; from API 31 an explicit mutability flag is required.
        val intent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_RESULT)
            .setSmallIcon(R.drawable.ic_printer)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(intent)
            .build()
        // Posting errors are swallowed; otherwise an error here after a successful print would
        // fall into run's catch and be reported as a print failure.
        runCatching { manager.notify(NOTIFICATION_RESULT, notification) }
    }

    /** Idempotent; called whenever a channel may be needed. */
    fun createChannels(context: Context) {
        // Channels exist only from API 26; older versions ignore the channel id passed to the
        // builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // The ongoing channel is LOW importance, so it makes no sound, while results use DEFAULT.
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ONGOING,
                context.getString(R.string.channel_ongoing),
                NotificationManager.IMPORTANCE_LOW,
            ),
        )
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_RESULT,
                context.getString(R.string.channel_result),
                NotificationManager.IMPORTANCE_DEFAULT,
            ),
        )
    }
}
