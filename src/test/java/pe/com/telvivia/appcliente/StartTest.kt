/*
 * Starts the splash screen, checks that its progress bar shows, waits up to 15 seconds for it to
 * request the menu, and expects the bar to stand at 4000 by then.
 */
package pe.com.telvivia.appcliente

import android.widget.ProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pe.com.telvivia.appcliente.view.MainActivity
import pe.com.telvivia.appcliente.view.MenuOptionActivity

class StartTest : AppTest() {
    @Test
    fun splashShowsThenOpensMenuAfterItsWait() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val progress = main.findViewById<ProgressBar>(R.id.progress_Bar)
        assertTrue(progress.isShown)

        // Fifteen seconds leaves room beyond idleUntil's default of ten.
        idleUntil(15) { shadowOf(main).peekNextStartedActivity() != null }

        assertEquals(MenuOptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(4000, progress.progress)
    }
}
