/*
 * Robolectric tests drive MainActivity through its card list, bottom bar, navigation drawer, Back
 * key and dialogs, and check the activities started, toasts shown and dialogs opened. JUnit makes
 * a fresh test instance per test, so every test starts from a newly created and resumed activity.
 * The helpers open the drawer instantly, tap items, and then run the looper and the drawer's slide
 * forward before anything is asserted. Started intents are read from a queue in order, and each
 * read consumes one.
 */
package com.quaritix.simproblemsolve

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val list = activity.findViewById<ListView>(R.id.listView)
    private val drawerLayout = activity.findViewById<DrawerLayout>(R.id.mymainDrawerLayout)
    /**
     * Every rate, update, about and share action is expected to target this store URI for the
     * app's own package.
     */
    private val store = "market://details?id=com.quaritix.simproblemsolve"

    // Robolectric draws nothing, so the drawer's slide is stepped here as drawing would.
    private fun settle() = repeat(10) {
        // Each pass advances the main looper clock by 100 ms and runs the tasks that are due, so
        // ten passes cover one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        drawerLayout.computeScroll()
    }

    private fun tab(id: Int) {
        // Setting selectedItemId fires the bottom bar's selection listener just as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.new_undermenu).selectedItemId = id
    }

    // Opens the drawer, taps its item and tells whether the drawer is still open after.
    private fun drawerItem(id: Int): Boolean {
        // Passing false opens the drawer at once, so the item is tapped while the drawer is
        // already fully open.
        drawerLayout.openDrawer(GravityCompat.START, false)
        activity.findViewById<NavigationView>(R.id.drownavigation_menu).menu.performIdentifierAction(id, 0)
        settle()
        return drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    /**
     * Throws if no dialog has been shown yet or if the latest one is not an androidx AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun click(which: Int) {
        dialog().getButton(which).performClick()
        settle()
    }

    /**
     * A null toast asserts that nothing was toasted since the last reset; the reset at the end
     * keeps this toast from satisfying a later check.
     */
    private fun assertOpensStore(toast: String?) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(store, intent.dataString)
        ShadowToast.reset()
    }

    // With no app-store app installed, a store link toasts instead of crashing.
    private fun assertNoStoreApp(open: () -> Unit) {
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, and the app is expected to catch it and toast. It is switched off
        // afterwards so later steps can start activities.
        shadowOf(activity.application).checkActivities(true)
        open()
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast())
        shadowOf(activity.application).checkActivities(false)
    }

    private fun assertSharesStoreLink() {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share is expected to arrive wrapped in a chooser whose EXTRA_INTENT carries the
        // store link as EXTRA_TEXT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun titles(menu: android.view.Menu) = (0 until menu.size()).map { menu.getItem(it).title.toString() }

    @Test
    fun startsWithActionBarBottomBarAndDrawer() {
        assertTrue(activity.supportActionBar!!.isShowing)
        // Home-as-up must be on for the home button to toggle the drawer.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // Order matters: titles are compared by menu position.
        assertEquals(listOf("Exit", "Rate", "Share", "About"),
            titles(activity.findViewById<BottomNavigationView>(R.id.new_undermenu).menu))
        assertEquals(listOf("Home", "Share", "Send", "Rate", "More apps", "Privacy policy", "Update"),
            titles(activity.findViewById<NavigationView>(R.id.drownavigation_menu).menu))
    }

    @Test
    fun listShowsElevenCardsInOrderWithImageAndTitle() {
        // Titles are looked up by name, title1 to title11, so the card order must follow those
        // numbers.
        val titles = (1..11).map { activity.getString(activity.resources.getIdentifier("title$it", "string", activity.packageName)) }
        assertEquals(titles, (0 until list.adapter.count).map { (list.adapter.getItem(it) as Card).title })
        // Only row 4, the fifth card, is rendered; its image is expected to be the simcard
        // drawable.
        val row = list.adapter.getView(4, null, list)
        assertEquals(titles[4], row.findViewById<TextView>(R.id.cardTitle).text.toString())
        assertEquals(R.drawable.simcard, shadowOf(row.findViewById<ImageView>(R.id.cardImage).drawable).createdFromResId)
    }

    @Test
    fun tappingRowOpensItsArticleThenMainActivityAgain() {
        val articles = (0..10).map {
            // Each click is expected to start MainActivity first and then the article, so the
            // queue is read twice in that order.
            list.performItemClick(null, it, it.toLong())
            assertEquals(activity.componentName, shadowOf(activity).nextStartedActivity.component)
            val article = shadowOf(activity).nextStartedActivity
            // Position p maps to Appfeed(p+1); for example, position 2 opens Appfeed3.
            assertEquals("com.quaritix.simproblemsolve.Appfeed${it + 1}", article.component!!.className)
            article
        }
        // Building Appfeed3 from the captured intent checks that its heading matches the card
        // title at position 2.
        val article = Robolectric.buildActivity(Appfeed3::class.java, articles[2]).setup().get()
        assertEquals((list.adapter.getItem(2) as Card).title, article.findViewById<TextView>(R.id.heading).text.toString())
        assertEquals(article.getString(R.string.body3), article.findViewById<TextView>(R.id.body).text.toString())
    }

    @Test
    fun interstitialShownAtStartAndAfterEvenRowsOnly() {
        // The first dialog is the interstitial shown at start-up.
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // Position 10 is even, so one more interstitial appears; position 1 is odd, so the count
        // stays at 2.
        list.performItemClick(null, 10, 10)
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        list.performItemClick(null, 1, 1)
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun exitDialogButtons() {
        tab(R.id.Exit_tai)
        assertFalse(shadowOf(dialog()).isCancelable)
        assertEquals(R.drawable.ic_warning_appfeed,
            shadowOf(dialog().findViewById<ImageView>(android.R.id.icon)!!.drawable).createdFromResId)
        // Negative keeps the app open, neutral opens the store without finishing, and positive
        // finishes.
        click(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
        tab(R.id.Exit_tai)
        click(DialogInterface.BUTTON_NEUTRAL)
        assertOpensStore("Thanks for the rating")
        assertFalse(activity.isFinishing)
        // The dialog is reopened before each tap because a button click dismisses it.
        assertNoStoreApp { tab(R.id.Exit_tai); click(DialogInterface.BUTTON_NEUTRAL) }
        tab(R.id.Exit_tai)
        click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesOpenDrawerElseShowsExitDialog() {
        drawerLayout.openDrawer(GravityCompat.START, false)
        // With the drawer open, Back only closes it, so the dialog count stays at 1, the start-up
        // ad.
        activity.onBackPressed()
        settle()
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // Back with the drawer closed shows the non-cancelable exit dialog.
        assertNoStoreApp { activity.onBackPressed(); click(DialogInterface.BUTTON_NEUTRAL) }
        activity.onBackPressed()
        assertFalse(shadowOf(dialog()).isCancelable)
        click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rateTabDrawerRateAndUpdateOpenStorePage() {
        tab(R.id.Rate_tai)
        assertOpensStore("Thanks for the rating")
        // A false result means the drawer's Rate item also closes the drawer; that store opening
        // is expected to show no toast.
        assertFalse(drawerItem(R.id.SmS_Rate_taijul))
        assertOpensStore(null)
        drawerItem(R.id.taijulapps_Update)
        assertOpensStore("Thanks for checking the update!")
        assertNoStoreApp { tab(R.id.Rate_tai) }
        assertNoStoreApp { drawerItem(R.id.SmS_Rate_taijul) }
        assertNoStoreApp { drawerItem(R.id.taijulapps_Update) }
    }

    @Test
    fun shareTabDrawerShareAndSendOpenChooserWithStoreLink() {
        tab(R.id.Share_tai)
        assertSharesStoreLink()
        assertFalse(drawerItem(R.id.SmS_Share_taijul))
        assertSharesStoreLink()
        assertFalse(drawerItem(R.id.SmS_Send_taijul))
        assertSharesStoreLink()
    }

    @Test
    fun aboutDialogShowsAboutViewAndItsButtonOpensStore() {
        tab(R.id.about_tai)
        // The about dialog is expected to show its own view with the version text and a neutral
        // button labelled with R.string.alert.
        assertEquals("Version 7.0", dialog().findViewById<TextView>(R.id.version)!!.text.toString())
        assertEquals(activity.getString(R.string.alert), dialog().getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        click(DialogInterface.BUTTON_NEUTRAL)
        assertOpensStore("Thanks for the comment")
        assertNoStoreApp { tab(R.id.about_tai); click(DialogInterface.BUTTON_NEUTRAL) }
    }

    @Test
    fun homeButtonTogglesDrawerAndHomeItemClosesIt() {
        // A RoboMenuItem with android.R.id.home stands in for the home button, which is expected
        // to be consumed and to toggle the drawer open and then closed.
        val home = RoboMenuItem(android.R.id.home)
        assertTrue(activity.onOptionsItemSelected(home))
        settle()
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START))
        activity.onOptionsItemSelected(home)
        settle()
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START))
        // The drawer's Home item is expected to close the drawer.
        assertFalse(drawerItem(R.id.Home_taijul))
    }

    @Test
    fun moreAppsShowsComingSoonDialog() {
        // More apps is expected to show a plain message dialog with an Ok button.
        drawerItem(R.id.SmS_More_taijul)
        assertEquals("More Apps Coming Soon ?", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Ok", dialog().getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun privacyPolicyShowsPolicyView() {
        // The privacy item is expected to show R.string.policy in the dialog's policyText view.
        drawerItem(R.id.SmS_Policy_taijul)
        assertEquals(activity.getString(R.string.policy), dialog().findViewById<TextView>(R.id.policyText)!!.text.toString())
    }
}
