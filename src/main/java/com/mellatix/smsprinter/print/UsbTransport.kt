/*
 * Sends ESC/POS data to a USB printer through the Android USB host API. open finds the device,
 * checks that permission was granted, picks the interface and its bulk OUT endpoint, then opens
 * and claims that interface. Only then does open store the connection, interface and endpoint, so
 * write works only after open succeeds. write sends the data in chunks. close releases everything
 * and clears the fields, so it is safe to call after a failed open. The companion object lists the
 * attached devices for the picker.
 */
package com.mellatix.smsprinter.print

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager

/**
 * ESC/POS over a USB printer exposing a printer-class interface with bulk
 * OUT endpoint.
 */
class UsbTransport(private val context: Context, private val deviceName: String?) : PrinterTransport {

    /**
     * These three fields are set together, only at the end of a successful open; a null value
     * means not connected.
     */
    private var connection: UsbDeviceConnection? = null
    private var usbInterface: UsbInterface? = null
    private var endpoint: UsbEndpoint? = null

    override val label: String
        get() = deviceName ?: "USB"

    override fun open() {
        val manager = context.getSystemService(Context.USB_SERVICE) as? UsbManager
            ?: throw PrinterException("USB not supported on this device")

        val device = resolveDevice(manager) ?: throw PrinterException(
            "USB printer not found. Connect it and select it again.",
        )
        // open never requests permission; it must be granted beforehand, or open fails here.
        if (!manager.hasPermission(device)) {
            throw PrinterException("USB permission not granted. Open the app and select the printer.")
        }

        val printerInterface = findPrinterInterface(device)
            ?: throw PrinterException("No printable interface on ${device.deviceName}")
        // The endpoint must be both OUT and bulk; an interface found through the printer-class
        // match may still lack one, which makes open throw.
        val out = (0 until printerInterface.endpointCount)
            .map(printerInterface::getEndpoint)
            .firstOrNull { it.direction == UsbConstants.USB_DIR_OUT && it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
            ?: throw PrinterException("No bulk output endpoint on ${device.deviceName}")

        val conn = manager.openDevice(device)
            ?: throw PrinterException("Could not open ${device.deviceName}")
        // Passing force=true detaches any kernel driver. On failure the connection is closed here,
        // because the fields are still null and close() would not reach it.
        if (!conn.claimInterface(printerInterface, true)) {
            conn.close()
            throw PrinterException("Could not claim USB interface")
        }

        connection = conn
        usbInterface = printerInterface
        endpoint = out
    }

    override fun write(data: ByteArray) {
        val conn = connection ?: throw PrinterException("Printer is not connected")
        val out = endpoint ?: throw PrinterException("Printer is not connected")

        // For example, 10000 bytes go out as transfers of 4096, 4096 and 1808 bytes.
        var offset = 0
        while (offset < data.size) {
            val end = minOf(offset + CHUNK_SIZE, data.size)
            val chunk = data.copyOfRange(offset, end)
            val sent = conn.bulkTransfer(out, chunk, chunk.size, TIMEOUT_MS)
            // bulkTransfer returns a negative value on error or when TIMEOUT_MS elapses.
            if (sent < 0) throw PrinterException("USB transfer failed")
            offset = end
        }
    }

    override fun close() {
        val conn = connection
        val iface = usbInterface
        if (conn != null && iface != null) {
            // The interface is released before the connection closes. Each step is wrapped in
            // runCatching, so the fields below are always reset.
            runCatching { conn.releaseInterface(iface) }
        }
        runCatching { conn?.close() }
        connection = null
        usbInterface = null
        endpoint = null
    }

    private fun resolveDevice(manager: UsbManager): UsbDevice? {
        val devices = (manager.deviceList ?: emptyMap()).values
        if (devices.isEmpty()) return null
        // The saved device name is tried first; if no attached device matches it, the first device
        // with a usable interface is chosen.
        deviceName?.let { selected ->
            devices.firstOrNull { it.deviceName == selected }?.let { return it }
        }
        return devices.firstOrNull { findPrinterInterface(it) != null }
    }

    private fun findPrinterInterface(device: UsbDevice): UsbInterface? {
        val interfaces = (0 until device.interfaceCount).map(device::getInterface)
        // An interface of the printer class is preferred; otherwise any interface with a bulk OUT
        // endpoint is accepted.
        return interfaces.firstOrNull { it.interfaceClass == UsbConstants.USB_CLASS_PRINTER }
            ?: interfaces.firstOrNull { iface ->
                (0 until iface.endpointCount).any { idx ->
                    val ep = iface.getEndpoint(idx)
                    ep.direction == UsbConstants.USB_DIR_OUT && ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK
                }
            }
    }

    companion object {
        private const val CHUNK_SIZE = 4096
        private const val TIMEOUT_MS = 5000

        /** Snapshot of attached USB devices for the printer picker. */
        fun attachedDevices(context: Context): List<UsbDevice> {
            val manager = context.getSystemService(Context.USB_SERVICE) as? UsbManager ?: return emptyList()
            // The list is not filtered, so non-printer devices appear too.
            return (manager.deviceList ?: emptyMap()).values.toList()
        }
    }
}
