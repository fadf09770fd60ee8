package com.mellatix.smsprinter.print

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import java.io.IOException
import java.util.UUID

/** ESC/POS over an RFCOMM serial-port (SPP) socket to the bonded printer with [address]. */
@SuppressLint("MissingPermission")
class BluetoothTransport(private val context: Context, private val address: String) : PrinterTransport {

    private var socket: BluetoothSocket? = null

    override val label: String
        get() = address

    /** Permission errors surface as [PrinterException] too, so the job reports them. */
    override fun open() {
        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
            ?: throw PrinterException("Bluetooth not supported on this device")
        if (!adapter.isEnabled) throw PrinterException("Bluetooth is off")
        try {
            val device = adapter.bondedDevices.orEmpty().firstOrNull { it.address.equals(address, true) }
                ?: throw PrinterException("Printer $address is not paired")
            adapter.cancelDiscovery()
            // Kept before connecting so that close() also releases a socket that failed to connect.
            val connecting = device.createRfcommSocketToServiceRecord(SPP_UUID)
            socket = connecting
            connecting.connect()
        } catch (e: IOException) {
            throw PrinterException("Could not connect to $address", e)
        } catch (e: SecurityException) {
            throw PrinterException("Bluetooth permission not granted", e)
        }
    }

    override fun write(data: ByteArray) {
        val out = socket ?: throw PrinterException("Printer is not connected")
        try {
            out.outputStream.write(data)
            out.outputStream.flush()
        } catch (e: IOException) {
            throw PrinterException("Bluetooth transfer failed", e)
        }
    }

    /** Can be called after a failed open, and more than once. */
    override fun close() {
        runCatching { socket?.close() }
        socket = null
    }

    private companion object {
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
