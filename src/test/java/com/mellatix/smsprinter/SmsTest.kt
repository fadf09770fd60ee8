/*
 * Sends SMS_RECEIVED broadcasts built from hand-made PDUs and follows them to the printer. A
 * two-part message prints as one receipt with header, sender, time and joined text. Messages are
 * dropped when auto-print is off, when the sender filter does not match, and when a second message
 * repeats one already queued. The last test follows the background card through the
 * battery-optimisation request.
 */
package com.mellatix.smsprinter

import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.provider.Telephony
import com.mellatix.smsprinter.TestSupport.MAC
import com.mellatix.smsprinter.TestSupport.app
import com.mellatix.smsprinter.TestSupport.bondPrinter
import com.mellatix.smsprinter.TestSupport.printed
import com.mellatix.smsprinter.TestSupport.runPrints
import com.mellatix.smsprinter.TestSupport.string
import com.mellatix.smsprinter.data.Prefs
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SmsTest {
    private val prefs = Prefs.get(app)

    /** A GSM SMS-DELIVER PDU in UCS-2, stamped 2026-12-18 12:34:56 UTC. */
    private fun pdu(sender: String, body: String): ByteArray {
        // The address is in semi-octet form: the '+' is dropped and an odd digit count is padded
        // with F, so '15551234567' becomes '15551234567F'.
        val digits = sender.removePrefix("+").let { if (it.length % 2 == 1) it + "F" else it }
        // Each pair is written with its digits swapped and read as hex, so '15' becomes the byte
        // 0x51.
        val address = digits.chunked(2).map { "${it[1]}${it[0]}".toInt(16).toByte() }
        val text = body.toByteArray(Charsets.UTF_16BE)
        // The length field counts address digits, taken as the sender's length minus the '+': 12 -
        // 1 = 11 for '+15551234567'.
        return byteArrayOf(0, 4, sender.length.minus(1).toByte(), 0x91.toByte()) + address +
            byteArrayOf(0, 8, 0x62, 0x21, 0x81.toByte(), 0x21, 0x43, 0x65, 0, text.size.toByte()) + text
    }

    /** Broadcasts the parts of one message from [sender] as the phone does. */
    private fun deliver(sender: String, vararg parts: String) {
        // Each part becomes its own PDU and all of them go in one broadcast, so the app must join
        // them into one message.
        val pdus: Array<Any> = parts.map { pdu(sender, it) }.toTypedArray()
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", pdus).putExtra("format", "3gpp"))
        TestSupport.idle()
    }

    @Test
    fun multiPartSmsPrintsAsOneReceipt() {
        val device = bondPrinter()
        prefs.bluetoothAddress = MAC
        prefs.autoPrint = true
        prefs.headerText = "FRONT DESK"
        deliver("+15551234567", "Your table ", "is ready")
        assertEquals(1, runPrints())
        // The stamp is formatted with the default locale and time zone, the way the receipt's Time
        // line is expected to show it.
        val time = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date(1797597296000L))
        val receipt = printed(device)
        for (line in listOf("FRONT DESK", "From: +15551234567", "Time: $time", "Your table is ready")) {
            assertTrue(line, receipt.contains(line + "\n"))
        }
        assertEquals(string(R.string.event_printed, string(R.string.notify_sms_body, "+15551234567")), prefs.lastEvent)
    }

    @Test
    fun smsIsNotPrintedWhenOffFilteredOrRepeated() {
        deliver("+15550000001", "first")
        assertNull(prefs.lastEvent)
        prefs.autoPrint = true
        prefs.senderFilters = listOf("999")
        deliver("+15550000001", "second")
        assertEquals(string(R.string.event_skipped_sender, "+15550000001"), prefs.lastEvent)
        assertEquals(0, runPrints())
        prefs.senderFilters = emptyList()
        deliver("+15550000001", "Third  one")
        // A different sender with the same words in other case and spacing still counts as a
        // repeat, so these two deliveries queue only one print.
        deliver("+15550000002", "third one")
        assertEquals(1, runPrints())
    }

    @Test
    fun backgroundCardAsksForTheExemption() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = TestSupport.screen(controller.get())
        assertEquals(string(R.string.background_blocked), screen.textBackground.text.toString())
        screen.buttonBackground.performClick()
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.action)
        assertEquals("package:${app.packageName}", asked.dataString)
        // Once the exemption is granted, pausing and resuming lets the card read the state again.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        controller.pause().resume()
        assertEquals(string(R.string.background_allowed), screen.textBackground.text.toString())
    }
}
