/*
 * Drives the About screen under Robolectric. One test opens it from the main menu, checks the
 * version line and leaves through the toolbar's button. The other taps the phone and website rows
 * and checks the dial intent and the toast shown when no app can handle an intent.
 */
package com.mellatix.smsprinter

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import com.mellatix.smsprinter.TestSupport.app
import com.mellatix.smsprinter.TestSupport.string
import com.mellatix.smsprinter.databinding.ActivityAboutBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * Builds, creates, starts and resumes AboutActivity with the intent captured from the main
     * screen, when one is given.
     */
    private fun about(intent: Intent? = null) = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()

    private fun screen(activity: AboutActivity) = ActivityAboutBinding.bind(activity.findViewById<View>(R.id.scroll)!!.parent as View)

    @Test
    fun opensFromTheMenuShowsTheVersionAndCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.action_about)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, opened.component?.className)
        val about = about(opened)
        val screen = screen(about)
        assertEquals(string(R.string.about_version, "1.0"), screen.textVersion.text.toString())
        (0 until screen.toolbar.childCount).map(screen.toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun rowsStartTheirIntentsOrSayNoApp() {
        val screen = screen(about())
        screen.rowPhone.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(string(R.string.company_phone_dial), dial.dataString)
        // From here Robolectric starts only activities that resolve, so the website intent finds
        // no handler and the screen must show its no-app toast.
        shadowOf(app).checkActivities(true)
        screen.rowWebsite.performClick()
        assertEquals(string(R.string.about_no_app), TestSupport.toast())
    }
}
