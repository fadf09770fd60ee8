/*
 * Builds a fake USB printer for Robolectric's UsbManager, plus a shadow for UsbDeviceConnection
 * that records each bulk write. Tests use them to check both choosing the device and the chunks
 * the transport sends.
 */
package com.mellatix.smsprinter

import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream

/** A USB printer: a device with a printer-class interface and a bulk OUT endpoint. */
object UsbPrinter {
    fun device(): UsbDevice {
        // Endpoint address 0x01 has the direction bit clear, which makes it an OUT endpoint. It is
        // the only endpoint on the only interface of the only configuration.
        val out = UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)
        val printer = UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2)
        printer.setEndpoints(arrayOf(out))
        val config = UsbConfiguration(1, "default", 0, 50)
        config.setInterfaces(arrayOf(printer))
        // The device name given here is what the app saves as usbDeviceName when this device is
        // picked.
        return UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Maker", "Thermal", "1", arrayOf(config), "0", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() {
                override fun getSerial(packageName: String?) = "0"
            })
    }
}

/** Records what UsbTransport sends, chunk by chunk. */
@Implements(UsbDeviceConnection::class)
class RecordingUsbConnection {
    @Implementation
    fun claimInterface(intf: UsbInterface, force: Boolean) = true

    @Implementation
    fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int {
        chunks += length
        sent.write(buffer, 0, length)
        return length
    }

    /**
     * These are kept in the companion so the test can read what every shadow instance saw; nothing
     * here clears them between prints.
     */
    companion object {
        val sent = ByteArrayOutputStream()
        val chunks = mutableListOf<Int>()
    }
}
