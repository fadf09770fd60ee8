/*
 * Turns the Prefs settings into ESC/POS byte streams by chaining EscPos builder calls. Both
 * receipts share one layout: reset, title, separators, labelled lines, a text block, three feed
 * lines, then an optional cut. The line width comes from prefs.paperWidth.
 */
package com.mellatix.smsprinter.print

import com.mellatix.smsprinter.data.Prefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Builds the ESC/POS byte streams to print for SMS messages and test pages. */
object Receipts {

    /**
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe.
     */
    private fun stamp(millis: Long): String =
        SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date(millis))

    fun sms(prefs: Prefs, sender: String, body: String, receivedAt: Long): ByteArray {
        val pos = EscPos(prefs.paperWidth)
            .reset()
            .title(prefs.headerText)
            .separator()
            .labelled("From: ", sender)
        // The stamp uses the time the SMS was received, not the time it was printed.
        if (prefs.printTimestamp) pos.labelled("Time: ", stamp(receivedAt))
        pos.separator()
            .line(body)
            .separator()
            .feed(3)
        // The cut happens only after the three fed lines, so the printed text has moved past the
        // cutter first.
        if (prefs.cutAfterPrint) pos.cut()
        return pos.bytes()
    }

    fun test(prefs: Prefs): ByteArray {
        val pos = EscPos(prefs.paperWidth)
            .reset()
            .title("TEST PRINT")
            .separator()
            .labelled("Time: ", stamp(System.currentTimeMillis()))
            .labelled("Width: ", "${prefs.paperWidth} chars")
            .labelled("Link: ", prefs.transport.name)
            .separator()
            .line("SmsPrinter is connected and ready to print incoming messages.")
            .separator()
            .feed(3)
        if (prefs.cutAfterPrint) pos.cut()
        return pos.bytes()
    }
}
