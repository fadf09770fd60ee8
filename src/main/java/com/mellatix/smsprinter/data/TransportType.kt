package com.mellatix.smsprinter.data

/** The physical link to the printer. */
enum class TransportType { BLUETOOTH, USB }
