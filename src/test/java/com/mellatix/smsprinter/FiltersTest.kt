/*
 * Covers the sender and content keyword lists in two ways. First it works through the main
 * screen's add, edit and delete dialogs and an activity recreate. Then it checks the matching rule
 * that PrintService.incoming applies before it starts a print. The save helper types into the
 * latest dialog, presses its positive button and reads the keyword field's error, so a null result
 * means the keyword was accepted.
 */
package com.mellatix.smsprinter

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.mellatix.smsprinter.TestSupport.app
import com.mellatix.smsprinter.TestSupport.idle
import com.mellatix.smsprinter.TestSupport.screen
import com.mellatix.smsprinter.TestSupport.string
import com.mellatix.smsprinter.data.Prefs
import com.mellatix.smsprinter.databinding.ItemFilterBinding
import com.mellatix.smsprinter.print.PrintService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    private val prefs = Prefs.get(app)

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [keyword] into the open dialog, saves, and returns the error it shows, if any. */
    private fun save(keyword: String): String? {
        dialog().findViewById<EditText>(R.id.inputKeyword)!!.setText(keyword)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return dialog().findViewById<TextInputLayout>(R.id.layoutKeyword)!!.error?.toString()
    }

    @Test
    fun keywordsAreAddedEditedAndDeletedOnTheScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var screen = screen(controller.get())
        screen.buttonAddSenderFilter.performClick()
        assertEquals(string(R.string.filter_error_empty), save("  "))
        assertEquals(null, save(" Bank "))
        screen.buttonAddSenderFilter.performClick()
        // ' Bank ' was already saved, so the duplicate check must ignore case and surrounding
        // spaces; the dialog stays open showing the error.
        assertEquals(string(R.string.filter_error_duplicate), save("BANK"))
        assertTrue(dialog().isShowing)
        dialog().dismiss()
        ItemFilterBinding.bind(screen.containerSenderFilters.getChildAt(0)).buttonEdit.performClick()
        save("Shop")
        assertEquals(listOf("Shop"), prefs.senderFilters)
        ItemFilterBinding.bind(screen.containerSenderFilters.getChildAt(0)).buttonDelete.performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(string(R.string.filter_deleted), TestSupport.toast())
        assertEquals(View.VISIBLE, screen.textSenderEmpty.visibility)
        screen.buttonAddContentFilter.performClick()
        save("code")

        // Recreating the activity shows the lists are rebuilt from Prefs: the emptied sender list
        // stays empty and the saved content keyword reappears.
        screen = screen(controller.recreate().get())
        assertEquals(emptyList<String>(), prefs.senderFilters)
        val row = ItemFilterBinding.bind(screen.containerContentFilters.getChildAt(0))
        assertEquals("code", row.textKeyword.text.toString())
        assertEquals(View.GONE, screen.textContentEmpty.visibility)
    }

    @Test
    fun ruleNeedsOneKeywordOfEachListThatIsSet() {
        fun prints(sender: String, body: String): Boolean {
            PrintService.incoming(app, sender, body, 0L, R.string.event_received)
            // nextStartedService removes the start it returns, so each call sees only the start
            // its own incoming call queued, or null when the message was skipped.
            return shadowOf(app).nextStartedService != null
        }
        prefs.senderFilters = listOf("bank")
        prefs.contentFilters = listOf("code")
        // Matching is by case-insensitive substring: 'bank' is found in 'MyBANK' and 'code' is
        // found in 'Your CODE is 1'.
        assertTrue(prints("MyBANK", "Your CODE is 1"))
        assertFalse(prints("Alice", "code 2"))
        assertEquals(string(R.string.event_skipped_sender, "Alice"), prefs.lastEvent)
        // The sender matches here but no content keyword does, so the skip is recorded against the
        // content.
        assertFalse(prints("Bank", "hello 3"))
        assertEquals(string(R.string.event_skipped_content, "Bank"), prefs.lastEvent)
        prefs.senderFilters = emptyList()
        prefs.contentFilters = emptyList()
        // With both lists empty, a sender and body that match neither keyword still start a print.
        assertTrue(prints("Alice", "hello 4"))
    }
}
