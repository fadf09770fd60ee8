package com.mellatix.smsprinter.data

import android.content.Context
import android.content.SharedPreferences

/** The app's settings and last event, kept in SharedPreferences. */
class Prefs private constructor(val shared: SharedPreferences) {

    var transport: TransportType
        get() = TransportType.entries.find { it.name == shared.getString(KEY_TRANSPORT, null) }
            ?: TransportType.BLUETOOTH
        set(value) = shared.edit().putString(KEY_TRANSPORT, value.name).apply()

    var bluetoothAddress: String?
        get() = shared.getString(KEY_BLUETOOTH_ADDRESS, null)
        set(value) = shared.edit().putString(KEY_BLUETOOTH_ADDRESS, value).apply()

    /** Null lets UsbTransport take the first attached printer. */
    var usbDeviceName: String?
        get() = shared.getString(KEY_USB_DEVICE_NAME, null)
        set(value) = shared.edit().putString(KEY_USB_DEVICE_NAME, value).apply()

    /** Characters a line: 32 for 58 mm paper, 48 for 80 mm. */
    var paperWidth: Int
        get() = shared.getInt(KEY_PAPER_WIDTH, WIDTH_58)
        set(value) = shared.edit().putInt(KEY_PAPER_WIDTH, value).apply()

    var headerText: String
        get() = shared.getString(KEY_HEADER_TEXT, null) ?: DEFAULT_HEADER
        set(value) = shared.edit().putString(KEY_HEADER_TEXT, value).apply()

    var printTimestamp: Boolean
        get() = shared.getBoolean(KEY_PRINT_TIMESTAMP, true)
        set(value) = shared.edit().putBoolean(KEY_PRINT_TIMESTAMP, value).apply()

    var cutAfterPrint: Boolean
        get() = shared.getBoolean(KEY_CUT_AFTER_PRINT, false)
        set(value) = shared.edit().putBoolean(KEY_CUT_AFTER_PRINT, value).apply()

    var autoPrint: Boolean
        get() = shared.getBoolean(KEY_AUTO_PRINT, false)
        set(value) = shared.edit().putBoolean(KEY_AUTO_PRINT, value).apply()

    var chatCapture: Boolean
        get() = shared.getBoolean(KEY_CHAT_CAPTURE, false)
        set(value) = shared.edit().putBoolean(KEY_CHAT_CAPTURE, value).apply()

    /** Keywords of which the sender must contain one; empty lets every sender through. */
    var senderFilters: List<String>
        get() = keywords(KEY_SENDER_FILTERS)
        set(value) = setKeywords(KEY_SENDER_FILTERS, value)

    /** Keywords of which the body must contain one; empty lets every body through. */
    var contentFilters: List<String>
        get() = keywords(KEY_CONTENT_FILTERS)
        set(value) = setKeywords(KEY_CONTENT_FILTERS, value)

    val lastEvent: String?
        get() = shared.getString(KEY_LAST_EVENT, null)

    val lastEventAt: Long
        get() = shared.getLong(KEY_LAST_EVENT_AT, 0L)

    /** Keeps [text] and the current time as the last event shown on the main screen. */
    fun recordEvent(text: String) {
        shared.edit().putString(KEY_LAST_EVENT, text).putLong(KEY_LAST_EVENT_AT, System.currentTimeMillis()).apply()
    }

    /** One keyword a line, in the order they were added. */
    private fun keywords(key: String): List<String> =
        shared.getString(key, null)?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList()

    private fun setKeywords(key: String, value: List<String>) =
        shared.edit().putString(key, value.joinToString("\n")).apply()

    companion object {
        const val WIDTH_58 = 32
        const val WIDTH_80 = 48
        const val KEY_LAST_EVENT = "last_event"

        private const val FILE = "settings"
        private const val DEFAULT_HEADER = "NEW MESSAGE"
        private const val KEY_TRANSPORT = "transport"
        private const val KEY_BLUETOOTH_ADDRESS = "bluetooth_address"
        private const val KEY_USB_DEVICE_NAME = "usb_device_name"
        private const val KEY_PAPER_WIDTH = "paper_width"
        private const val KEY_HEADER_TEXT = "header_text"
        private const val KEY_PRINT_TIMESTAMP = "print_timestamp"
        private const val KEY_CUT_AFTER_PRINT = "cut_after_print"
        private const val KEY_AUTO_PRINT = "auto_print"
        private const val KEY_CHAT_CAPTURE = "chat_capture"
        private const val KEY_SENDER_FILTERS = "sender_filters"
        private const val KEY_CONTENT_FILTERS = "content_filters"
        private const val KEY_LAST_EVENT_AT = "last_event_at"

        fun get(context: Context): Prefs =
            Prefs(context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE))
    }
}
