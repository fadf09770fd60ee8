package com.mellatix.smsprinter

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.view.View
import com.mellatix.smsprinter.databinding.ActivityMainBinding
import com.mellatix.smsprinter.print.PrintService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** The phone's part in the tests: a bonded printer, and the print service run as Android would. */
object TestSupport {
    const val MAC = "00:11:22:33:44:55"

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun screen(activity: Activity) = ActivityMainBinding.bind(activity.findViewById<View>(R.id.scroll)!!.parent as View)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A paired, switched-on Bluetooth printer named [name], with the permission to reach it. */
    fun bondPrinter(name: String = "Receipt printer"): BluetoothDevice {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(MAC)
        shadowOf(device).setName(name)
        shadowOf(adapter).setBondedDevices(setOf(device))
        return device
    }

    /** What reached the printer's RFCOMM socket, as text. */
    fun printed(device: BluetoothDevice): String {
        val sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink
        return ByteArray(sink.available()).also { sink.read(it) }.toString(Charsets.ISO_8859_1)
    }

    /** Runs the print service for each start the app asked for, and waits until it stops itself. */
    fun runPrints(): Int {
        var runs = 0
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return runs
            val service = Robolectric.buildService(PrintService::class.java, intent).create().startCommand(0, 1).get()
            runs++
            for (wait in 1..100) {
                idle()
                if (shadowOf(service).isStoppedBySelf) break
                Thread.sleep(50)
            }
        }
    }
}
