package com.mellatix.smsprinter.print

import java.io.Serializable

/** One print job: a message, or the test page when [test] is set. */
data class PrintRequest(
    val sender: String,
    val body: String,
    val receivedAt: Long,
    val test: Boolean = false,
) : Serializable
