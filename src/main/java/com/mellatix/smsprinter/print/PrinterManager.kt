package com.mellatix.smsprinter.print

import android.content.Context
import com.mellatix.smsprinter.data.Prefs
import com.mellatix.smsprinter.data.TransportType

/**
 * Sends a receipt byte stream to the configured printer, opening a fresh
 * transport per print job so the channel is always released afterwards.
 */
object PrinterManager {

    private const val MAX_ATTEMPTS = 3
    private const val RETRY_DELAY_MS = 1200L

    /** ESC/POS commands return immediately; wait for the spool to drain. */
    private const val SETTLE_MS = 400L

    /**
     * USB counts as configured because the device is resolved when printing, falling back to any
     * attached printer.
     */
    fun isConfigured(prefs: Prefs): Boolean = when (prefs.transport) {
        TransportType.BLUETOOTH -> !prefs.bluetoothAddress.isNullOrBlank()
        TransportType.USB -> true
    }

    /** Open, write, close. Blocking; call off the main thread. */
    fun print(context: Context, data: ByteArray, attempts: Int = MAX_ATTEMPTS) {
        val prefs = Prefs.get(context)
        var last: PrinterException? = null
        // A value of 0 or less still makes one attempt.
        repeat(attempts.coerceAtLeast(1)) { attempt ->
            val transport = create(context, prefs)
            // create runs outside the try, so a missing Bluetooth address throws at once, with no
            // retry and nothing to close.
            try {
                transport.open()
                transport.write(data)
                // Let the printer finish consuming before the link drops.
                Thread.sleep(SETTLE_MS)
                // This returns from print itself, and the finally block still closes the
                // transport.
                return
            } catch (e: PrinterException) {
                last = e
                // Sleeps only between attempts. With 3 attempts it waits after the first and
                // second failure but not after the third.
                if (attempt < attempts - 1) Thread.sleep(RETRY_DELAY_MS)
            } finally {
                transport.close()
            }
        }
        throw last ?: PrinterException("Printing failed")
    }

    private fun create(context: Context, prefs: Prefs): PrinterTransport = when (prefs.transport) {
        TransportType.BLUETOOTH -> {
            val address = prefs.bluetoothAddress
            if (address.isNullOrBlank()) throw PrinterException("No Bluetooth printer selected")
            BluetoothTransport(context, address)
        }
        TransportType.USB -> UsbTransport(context, prefs.usbDeviceName)
    }
}
