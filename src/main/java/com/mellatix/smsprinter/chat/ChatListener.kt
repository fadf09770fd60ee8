package com.mellatix.smsprinter.chat

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.mellatix.smsprinter.R
import com.mellatix.smsprinter.data.Prefs
import com.mellatix.smsprinter.print.PrintService

/** Prints the message notifications of chat apps while chat capture and auto print are on. */
class ChatListener : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val prefs = Prefs.get(this)
        if (!prefs.chatCapture || !prefs.autoPrint || sbn.packageName == packageName) return
        val notification = sbn.notification ?: return
        if (notification.category != Notification.CATEGORY_MESSAGE) return
        val sender = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: return
        val body = notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: return
        PrintService.incoming(this, sender, body, sbn.postTime, R.string.event_received_chat)
    }
}
