/*
 * Exercises MainActivity as a user would. It covers the test print without a printer, and choosing
 * a paired Bluetooth printer to print a test page at width 48 with a cut. It also covers the
 * messages shown when no Bluetooth or USB printer exists, the USB permission request ending in a
 * denial, and the status text as permissions, printer and auto-print change. Each test instance
 * builds its own activity, and runPrints stands in for Android running the queued print service.
 */
package com.mellatix.smsprinter

import android.Manifest
import android.content.Intent
import android.hardware.usb.UsbManager
import androidx.appcompat.app.AlertDialog
import com.mellatix.smsprinter.TestSupport.app
import com.mellatix.smsprinter.TestSupport.bondPrinter
import com.mellatix.smsprinter.TestSupport.printed
import com.mellatix.smsprinter.TestSupport.runPrints
import com.mellatix.smsprinter.TestSupport.string
import com.mellatix.smsprinter.TestSupport.toast
import com.mellatix.smsprinter.data.Prefs
import com.mellatix.smsprinter.data.TransportType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val prefs = Prefs.get(app)
    /**
     * This is built when the test instance is created, so each test method starts on a freshly set
     * up screen.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val screen = TestSupport.screen(activity)

    private fun pickFirst() {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Clicks the first entry of the latest list dialog, which is the printer picker, then runs
        // the main looper so the follow-up work and toasts happen before the asserts.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        TestSupport.idle()
    }

    @Test
    fun testPrintNeedsAPrinter() {
        screen.buttonTestPrint.performClick()
        assertEquals(string(R.string.printer_required), toast())
        assertEquals(0, runPrints())
    }

    @Test
    fun bluetoothPrinterChosenOnScreenPrintsTestPageInTheChosenFormat() {
        val device = bondPrinter("Kitchen")
        screen.buttonSelectPrinter.performClick()
        pickFirst()
        assertEquals(string(R.string.printer_selected), toast())
        assertEquals(string(R.string.printer_label, "Kitchen"), screen.textPrinter.text.toString())
        screen.buttonWidth48.performClick()
        screen.switchCut.performClick()
        screen.buttonTestPrint.performClick()
        assertEquals(string(R.string.queued_test), toast())
        assertEquals(1, runPrints())
        val page = printed(device)
        assertTrue(page.contains("TEST PRINT") && page.contains("-".repeat(48) + "\n"))
        // With the cut switch on, the page must end in these bytes, the same ending PrintingTest
        // expects when cutAfterPrint is set.
        assertTrue(page.endsWith("\u001DV\u0001"))
        val event = string(R.string.event_printed, string(R.string.notify_test_body))
        assertTrue(screen.textLastEvent.text.endsWith(event))
    }

    @Test
    fun noPrinterFoundIsSaid() {
        screen.buttonSelectPrinter.performClick()
        assertEquals(string(R.string.no_paired_devices), toast())
        assertEquals(string(R.string.printer_label, string(R.string.printer_none)), screen.textPrinter.text.toString())
        screen.buttonUsb.performClick()
        assertEquals(TransportType.USB, prefs.transport)
        assertEquals(string(R.string.printer_label, string(R.string.printer_usb_auto)), screen.textPrinter.text.toString())
        screen.buttonSelectPrinter.performClick()
        assertEquals(string(R.string.no_usb_devices), toast())
    }

    @Test
    fun usbPrinterChosenOnScreenAsksForPermission() {
        val usb = app.getSystemService(UsbManager::class.java)!!
        val device = UsbPrinter.device()
        // false adds the device without permission, so picking it stores its name and leads the
        // app to ask for USB permission.
        shadowOf(usb).addOrUpdateUsbDevice(device, false)
        screen.buttonUsb.performClick()
        screen.buttonSelectPrinter.performClick()
        pickFirst()
        assertEquals(device.deviceName, prefs.usbDeviceName)
        // Answers that request as the system would, with the grant refused; setPackage keeps the
        // broadcast inside the app so its receiver gets it.
        app.sendBroadcast(
            Intent("com.mellatix.smsprinter.USB_PERMISSION").setPackage(app.packageName)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false),
        )
        TestSupport.idle()
        assertEquals(string(R.string.usb_permission_denied), toast())
    }

    @Test
    fun statusFollowsPermissionsPrinterAndAutoPrint() {
        assertEquals(string(R.string.status_no_sms_permission), screen.textStatus.text.toString())
        screen.buttonPermissions.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(
            listOf(Manifest.permission.RECEIVE_SMS, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_CONNECT),
            asked.requestedPermissions.toList(),
        )
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, so only RECEIVE_SMS is granted.
        // That is enough to move the status on to the missing printer, while the toast still
        // reports missing permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, -1, -1))
        assertEquals(string(R.string.permissions_missing), toast())
        assertEquals(string(R.string.status_no_printer), screen.textStatus.text.toString())
        prefs.bluetoothAddress = TestSupport.MAC
        // With a Bluetooth address saved and auto-print switched on, the status reaches ready and
        // the title reads on.
        screen.switchAutoPrint.performClick()
        assertEquals(string(R.string.status_ready), screen.textStatus.text.toString())
        assertEquals(string(R.string.status_title_on), screen.textStatusTitle.text.toString())
    }
}
