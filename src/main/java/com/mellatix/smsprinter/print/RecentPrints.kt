package com.mellatix.smsprinter.print

/**
 * Remembers messages printed very recently so duplicate deliveries of the
 * same SMS do not print several times.
 */
object RecentPrints {

    private const val WINDOW_MS = 90_000L
    private const val MAX_ENTRIES = 40

    /**
     * Insertion order keeps the oldest entry first, which is what the size cap evicts.
     */
    private val seen = LinkedHashMap<String, Long>()

    /** Returns true when this message should be printed; false when it is a duplicate. */
    fun claim(sender: String, body: String): Boolean = synchronized(this) {
        val now = System.currentTimeMillis()
        // Entries older than 90 s are dropped before the duplicate check.
        seen.entries.removeAll { now - it.value > WINDOW_MS }

        val key = key(sender, body)
        // A duplicate does not refresh its timestamp, so the window counts from the first print.
        if (seen.containsKey(key)) return false

        if (seen.size >= MAX_ENTRIES) {
            seen.keys.firstOrNull()?.let(seen::remove)
        }
        seen[key] = now
        true
    }

    /** Normalised message body; the sender is not part of the key. */
    private fun key(sender: String, body: String): String =
        body.trim().replace(WHITESPACE, " ").take(180).lowercase()

    private val WHITESPACE = Regex("\\s+")
}
