package com.mellatix.smsprinter.print

/** Thrown for any recoverable connection or transfer problem. */
class PrinterException(message: String, cause: Throwable? = null) : Exception(message, cause)
