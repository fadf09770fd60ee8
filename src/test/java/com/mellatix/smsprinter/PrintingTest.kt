/*
 * Checks how receipts are built and delivered, below the UI. Receipts.sms must wrap at each paper
 * width and add the time line and cut only when they are set. A test page must reach the bonded
 * Bluetooth printer byte for byte. USB printing must be refused without permission and then sent
 * in chunks. A print failure must be saved as the last event and posted as a notification. Bytes
 * are read back as ISO-8859-1 so that each byte maps to one character.
 */
package com.mellatix.smsprinter

import android.app.NotificationManager
import android.hardware.usb.UsbManager
import com.mellatix.smsprinter.TestSupport.app
import com.mellatix.smsprinter.TestSupport.bondPrinter
import com.mellatix.smsprinter.TestSupport.printed
import com.mellatix.smsprinter.TestSupport.string
import com.mellatix.smsprinter.data.Prefs
import com.mellatix.smsprinter.data.TransportType
import com.mellatix.smsprinter.print.PrinterException
import com.mellatix.smsprinter.print.PrintRequest
import com.mellatix.smsprinter.print.PrintRunner
import com.mellatix.smsprinter.print.PrinterManager
import com.mellatix.smsprinter.print.Receipts
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PrintingTest {
    private val prefs = Prefs.get(app)
    private val body = "The parcel with tracking number AB1234567890XYZ0123456789 waits at the depot until Friday"

    private fun text(bytes: ByteArray) = bytes.toString(Charsets.ISO_8859_1)

    @Test
    fun receiptWrapsAtThePaperWidth() {
        for (width in listOf(Prefs.WIDTH_58, Prefs.WIDTH_80)) {
            prefs.paperWidth = width
            val lines = text(Receipts.sms(prefs, "+15551234567", body, 0L)).split('\n')
            assertTrue(lines.contains("-".repeat(width)))
            // Keeps only the body lines: the divider starts with '-', and the From and Time lines
            // contain a colon, which this body never does.
            val bodyLines = lines.filter { it.isNotEmpty() && it[0].isLetterOrDigit() && !it.contains(':') }
            assertTrue(bodyLines.all { it.length <= width })
            // Wrapping may move words but must not lose or add any, so the body lines joined with
            // all spaces removed must equal the body with its spaces removed.
            assertEquals(body.replace(" ", ""), bodyLines.joinToString("").replace(" ", ""))
        }
    }

    @Test
    fun cutAndTimeLineOnlyWhenSet() {
        prefs.printTimestamp = false
        prefs.cutAfterPrint = false
        val plain = text(Receipts.sms(prefs, "Bob", "hi", 0L))
        assertFalse(plain.contains("Time: ") || plain.endsWith("\u001DV\u0001"))
        prefs.printTimestamp = true
        prefs.cutAfterPrint = true
        val full = text(Receipts.sms(prefs, "Bob", "hi", 0L))
        assertTrue(full.contains("Time: ") && full.endsWith("\u001DV\u0001"))
    }

    @Test
    fun testPageReachesTheBondedBluetoothPrinter() {
        val device = bondPrinter()
        prefs.bluetoothAddress = TestSupport.MAC
        val page = Receipts.test(prefs)
        PrinterManager.print(app, page, 1)
        assertEquals(text(page), printed(device))
    }

    @Test
    @Config(shadows = [RecordingUsbConnection::class])
    fun usbPrinterNeedsPermissionAndReceivesChunks() {
        val usb = app.getSystemService(UsbManager::class.java)!!
        shadowOf(usb).addOrUpdateUsbDevice(UsbPrinter.device(), false)
        prefs.transport = TransportType.USB
        val data = ByteArray(10000) { it.toByte() }
        // The device was added without permission, so the first print must throw before anything
        // is sent.
        val refused = assertThrows(PrinterException::class.java) { PrinterManager.print(app, data, 1) }
        assertTrue(refused.message!!.startsWith("USB permission not granted"))
        shadowOf(usb).addOrUpdateUsbDevice(UsbPrinter.device(), true)
        PrinterManager.print(app, data, 1)
        // 10000 bytes must arrive as 4096 + 4096 + 1808, so no single bulk transfer may exceed
        // 4096 bytes, and the chunks joined in order must equal the data.
        assertEquals(listOf(4096, 4096, 1808), RecordingUsbConnection.chunks)
        assertArrayEquals(data, RecordingUsbConnection.sent.toByteArray())
    }

    @Test
    fun failedPrintIsRecordedAndNotified() {
        bondPrinter()
        // This address differs from the one bondPrinter paired, which makes the print fail with
        // the not-paired reason checked below.
        prefs.bluetoothAddress = "AA:BB:CC:DD:EE:FF"
        PrintRunner.run(app, PrintRequest("Bob", "hi", 0L), 1)
        val reason = "Printer AA:BB:CC:DD:EE:FF is not paired"
        assertEquals(string(R.string.event_failed, reason), prefs.lastEvent)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(string(R.string.notify_failed), shadowOf(notification).contentTitle)
    }
}
