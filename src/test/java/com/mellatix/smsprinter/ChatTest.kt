/*
 * Feeds message notifications straight into ChatListener and checks what follows. With capture and
 * auto-print on, a chat becomes a printed receipt with a From line and the text. With capture off,
 * or when the chat comes from the app's own package, nothing is queued and no event is recorded. A
 * third test turns capture on from the main screen and follows the notification-access row from
 * missing to granted.
 */
package com.mellatix.smsprinter

import android.app.Notification
import android.content.ComponentName
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import com.mellatix.smsprinter.TestSupport.MAC
import com.mellatix.smsprinter.TestSupport.app
import com.mellatix.smsprinter.TestSupport.bondPrinter
import com.mellatix.smsprinter.TestSupport.printed
import com.mellatix.smsprinter.TestSupport.runPrints
import com.mellatix.smsprinter.TestSupport.string
import com.mellatix.smsprinter.chat.ChatListener
import com.mellatix.smsprinter.data.Prefs
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val prefs = Prefs.get(app)

    /** Posts a message notification of [pkg] to the app's listener, as the system does. */
    private fun post(pkg: String, title: String, text: String) {
        val notification = Notification.Builder(app, "chat").setCategory(Notification.CATEGORY_MESSAGE)
            .setContentTitle(title).setContentText(text).build()
        // A fresh listener is created for each post and called directly, the way the system
        // delivers a posted notification, so no listener binding is needed.
        Robolectric.buildService(ChatListener::class.java).create().get().onNotificationPosted(
            StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L),
        )
    }

    @Test
    fun chatMessagePrintsWhenCaptureAndAutoPrintAreOn() {
        val device = bondPrinter()
        prefs.bluetoothAddress = MAC
        prefs.autoPrint = true
        prefs.chatCapture = true
        post("com.example.chat", "Dana", "Meeting moved to 3pm")
        assertEquals(1, runPrints())
        val receipt = printed(device)
        assertTrue(receipt.contains("From: Dana\n") && receipt.contains("Meeting moved to 3pm\n"))
    }

    @Test
    fun chatIsIgnoredWhenCaptureIsOffOrFromTheAppItself() {
        prefs.autoPrint = true
        // This post is sent while chatCapture is still off; the next one is sent with capture on
        // but from the app's own package, so both must be dropped.
        post("com.example.chat", "Dana", "one")
        prefs.chatCapture = true
        post(app.packageName, "Dana", "two")
        assertEquals(0, runPrints())
        assertNull(prefs.lastEvent)
    }

    @Test
    fun accessRowShowsAndOpensTheSetting() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = TestSupport.screen(controller.get())
        screen.switchChatCapture.performClick()
        assertTrue(prefs.chatCapture)
        assertEquals(string(R.string.chat_access_missing), screen.textChatAccess.text.toString())
        screen.buttonChatAccess.performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)
        val listener = ComponentName(app, ChatListener::class.java).flattenToString()
        // The system lists enabled listeners by their flattened component names in this secure
        // setting; pausing and resuming lets the screen read it again.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listener)
        controller.pause().resume()
        assertEquals(string(R.string.chat_access_granted), screen.textChatAccess.text.toString())
    }
}
