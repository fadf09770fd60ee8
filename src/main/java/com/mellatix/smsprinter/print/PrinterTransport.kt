package com.mellatix.smsprinter.print

import java.io.Closeable

/** Abstraction over a physical print link (Bluetooth or USB). */
interface PrinterTransport : Closeable {

    /** Human friendly name of the link. */
    val label: String

    /** Establish the link. Throws [PrinterException] if the printer cannot be reached. */
    fun open()

    /** Send raw ESC/POS [data] to the printer. */
    fun write(data: ByteArray)
}
