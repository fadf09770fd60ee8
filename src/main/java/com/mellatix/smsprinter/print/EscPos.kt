package com.mellatix.smsprinter.print

import java.io.ByteArrayOutputStream

/**
 * Builds an ESC/POS byte stream for a printer whose lines hold [width] characters. Text is wrapped
 * at word boundaries, and words longer than a line are split. Characters outside Latin-1 print as
 * '?'.
 */
class EscPos(private val width: Int) {

    private val out = ByteArrayOutputStream()

    /** ESC @: clears any mode left over from an earlier job. */
    fun reset() = command(ESC, '@'.code)

    /** Centred bold text. */
    fun title(text: String): EscPos {
        command(ESC, 'a'.code, 1, ESC, 'E'.code, 1)
        line(text)
        return command(ESC, 'E'.code, 0, ESC, 'a'.code, 0)
    }

    fun separator() = text("-".repeat(width) + "\n")

    /** [label] then [value], wrapped as one paragraph. */
    fun labelled(label: String, value: String) = line(label + value)

    fun line(text: String) = text(wrap(text).joinToString("") { it + "\n" })

    /** ESC d n: feeds [lines] blank lines. */
    fun feed(lines: Int) = command(ESC, 'd'.code, lines)

    /** GS V 1: partial cut. */
    fun cut() = command(GS, 'V'.code, 1)

    fun bytes(): ByteArray = out.toByteArray()

    /** Splits [text] into lines of at most [width] characters, keeping its own line breaks. */
    private fun wrap(text: String): List<String> = text.split('\n').flatMap { paragraph ->
        val lines = mutableListOf<String>()
        var current = ""
        for (word in paragraph.split(' ').filter { it.isNotEmpty() }) {
            var rest = word
            if (current.isNotEmpty() && current.length + 1 + rest.length <= width) {
                current += " $rest"
                continue
            }
            if (current.isNotEmpty()) lines += current
            while (rest.length > width) {
                lines += rest.take(width)
                rest = rest.drop(width)
            }
            current = rest
        }
        lines + current
    }

    private fun text(value: String): EscPos {
        out.write(value.toByteArray(Charsets.ISO_8859_1))
        return this
    }

    private fun command(vararg codes: Int): EscPos {
        codes.forEach(out::write)
        return this
    }

    private companion object {
        const val ESC = 0x1B
        const val GS = 0x1D
    }
}
