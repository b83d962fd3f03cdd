/*
 * Drives the app's main screen: a list of eleven SIM troubleshooting cards, a bottom navigation
 * bar and a side drawer, each routing taps to detail activities, share choosers, store intents or
 * dialogs. onCreate wires everything once, in this order: action bar, bottom bar listener, drawer
 * and its toggle, the AppLovin SDK and a first interstitial call, the drawer menu listener, then
 * the list adapter and its click handler. Store links all go through startStoreActivity, so a
 * device with no handler for the market URI gets a toast rather than a crash. The exit
 * confirmation dialog is built both from the bottom bar and from onBackPressed, and both gate it
 * on the exit flag. List clicks open the matching detail activity and then pass the position to
 * showInter.
 */
package com.quaritix.simproblemsolve

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; onOptionsItemSelected reads it, and reading it before that assignment
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var drawerLayout: DrawerLayout
    private var navigationView: NavigationView? = null
    private lateinit var mListView: ListView

    /**
     * Both exit dialogs are shown only while this is false.
     */
    private var exit = false

    /**
     * Created during construction, before onCreate runs, so it receives the activity before
     * setContentView has been called.
     */
    var applovinAds = ApplovinAds(this)

    /**
     * Sent as plain text by the bottom bar's Share item; it holds the same URI as rateapps and as
     * the literals in the drawer handlers.
     */
    private val shareapps = "market://details?id=com.quaritix.simproblemsolve"
    private val rateapps = "market://details?id=com.quaritix.simproblemsolve"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Throws if the theme provides no action bar. The home button enabled here is the press
        // that drawerToggle handles in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0F

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.new_undermenu)
        // Every branch returns true, so whichever item is tapped is shown as the selected one.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.Exit_tai -> {
                    if (!exit) {
                        val builder = AlertDialog.Builder(this)
                        builder.setIcon(R.drawable.ic_warning_appfeed)
                        builder.setTitle("Exit")
                        // Back presses and outside taps cannot close this dialog, so one of its
                        // three buttons must be chosen.
                        builder.setCancelable(false)
                        builder.setMessage("If you like this app, give me 5 star !!")

                        builder.setNeutralButton("Give a rating") { dialogInterface, i ->
                            Toast.makeText(this, "Thanks for the rating", Toast.LENGTH_SHORT).show()
                            // The market: scheme needs an installed app that handles it. Without
                            // one, startStoreActivity toasts instead.
                            val rateintent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                            startStoreActivity(rateintent)
                        }
                        // An empty handler still closes the dialog, because AlertDialog buttons
                        // dismiss it by default.
                        builder.setNegativeButton("No") { dialogInterface, i ->

                        }
                        builder.setPositiveButton("Yes") { dialogInterface, i ->
                            finish()
                        }
                        builder.show()
                    }
                    // Returned even when exit is true and no dialog was shown.
                    true
                }
                R.id.Rate_tai -> {
                    Toast.makeText(this, "Thanks for the rating", Toast.LENGTH_SHORT).show()
                    val rateintent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                    startStoreActivity(rateintent)
                    true
                }
                R.id.Share_tai -> {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Appfeed")
                    intent.putExtra(Intent.EXTRA_TEXT, shareapps)
                    // The chooser lets the user pick any installed app that accepts a text/plain
                    // send.
                    startActivity(Intent.createChooser(intent, "Share Via"))
                    true
                }
                R.id.about_tai -> {
                            val builder = AlertDialog.Builder(this)
                            builder.setView(R.layout.activity_about)
                            // The button label comes from R.string.alert; pressing it opens the
                            // same store page as the rating actions.
                            builder.setNeutralButton(R.string.alert) { dialogInterface, i ->
                                Toast.makeText(this, "Thanks for the comment", Toast.LENGTH_SHORT)
                                    .show()
                                val rateintent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                                startStoreActivity(rateintent)
                            }

                            builder.show()
                    true
                }
                else -> true
            }
        }

        drawerLayout = findViewById(R.id.mymainDrawerLayout)
        // R.string.open and R.string.close describe the drawer's open and close actions for
        // accessibility.
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close)
        // As a drawer listener, the toggle keeps its indicator in step as the drawer slides.
        drawerLayout.addDrawerListener(drawerToggle)

        // Sets the indicator to match the drawer's current state; without it the icon could show
        // the wrong state until the first slide.
        drawerToggle.syncState()

        // Initialize AppLovin and preload an interstitial
        AppLovinSdk.initializeSdk(this)
        applovinAds.load_Applovin_Interstitial("show")

        // The !! below throws if the layout has no view with this id.
        navigationView = findViewById(R.id.drownavigation_menu)

        navigationView!!.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Home only closes the drawer, since this activity is already the screen the item
                // stands for.
                R.id.Home_taijul -> {
                    drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.SmS_Share_taijul -> {
                    val sharetija = Intent(Intent.ACTION_SEND)
                    sharetija.type = "text/plain"
                    sharetija.putExtra(Intent.EXTRA_SUBJECT, "Appfeed")
                    sharetija.putExtra(Intent.EXTRA_TEXT, "market://details?id=com.quaritix.simproblemsolve")
                    startActivity(Intent.createChooser(sharetija, "Share Via"))
                    // This is the same view as drawerLayout, looked up again by id.
                    findViewById<DrawerLayout>(R.id.mymainDrawerLayout).closeDrawer(GravityCompat.START)
                    true
                }
                // Same share flow as the item above, differing only in the subject text.
                R.id.SmS_Send_taijul -> { startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, "visit Appfeed")
                        .putExtra(
                            Intent.EXTRA_TEXT,
                            "market://details?id=com.quaritix.simproblemsolve"
                        ), "Share Via"))
                    findViewById<DrawerLayout>(R.id.mymainDrawerLayout).closeDrawer(GravityCompat.START)
                    true
                }
                R.id.SmS_Rate_taijul -> {
                    // Unlike the other store entries, no toast is shown before the intent is sent.
                    startStoreActivity(Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.quaritix.simproblemsolve")))
                    findViewById<DrawerLayout>(R.id.mymainDrawerLayout).closeDrawer(GravityCompat.START)
                    true
                }
                R.id.SmS_More_taijul -> {
                    val buildermore: AlertDialog.Builder = AlertDialog.Builder(this)
                    buildermore.setMessage("More Apps Coming Soon ?")
                    // The empty handler just dismisses the dialog.
                    buildermore.setPositiveButton("Ok") { dialogInterface, i ->
                    }
                    buildermore.show()
                    true
                }
                R.id.SmS_Policy_taijul -> {
                    val builderpolicy: AlertDialog.Builder = AlertDialog.Builder(this)
                    // No buttons are set, so the dialog can only be left by back or an outside
                    // touch, which the default cancelable setting allows.
                    builderpolicy.setView(R.layout.policy)
                    builderpolicy.show()
                    true
                }
                R.id.taijulapps_Update -> {
                    Toast.makeText(this, "Thanks for checking the update!", Toast.LENGTH_LONG).show()
                    val updateTai = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                    startStoreActivity(updateTai)
                    true
                }
                else -> true
            }
        }

        mListView = findViewById<ListView>(R.id.listView)

        val cards: MutableList<Card> = ArrayList()
        cards.add(Card("drawable://${R.drawable.simcard}","How to Fix the No SIM Card Detected Error on Android"))
        cards.add(Card("drawable://${R.drawable.simcard}","Fix the SIM Card Error by Clearing the Cache"))
        cards.add(Card("drawable://${R.drawable.simcard}","How To Fix No SIM Card Error On Android"))
        cards.add(Card("drawable://${R.drawable.simcard}","Find out if the SIM card is the cause of your issues"))
        cards.add(Card("drawable://${R.drawable.simcard}","SIM contacts do not show"))
        cards.add(Card("drawable://${R.drawable.simcard}","SIM card is not recognized"))
        cards.add(Card("drawable://${R.drawable.simcard}","How do I activate an invalid SIM"))
        cards.add(Card("drawable://${R.drawable.simcard}","invalid SIM or no SIM on your iPhone or iPad"))
        cards.add(Card("drawable://${R.drawable.simcard}","How To Fix SIM Network Not Available"))
        cards.add(Card("drawable://${R.drawable.simcard}","How to puk unlock Method"))
        cards.add(Card("drawable://${R.drawable.simcard}","How to sim unlock Method"))

        val customListAdapter = CustomListAdapter(this, R.layout.activity_cardview, cards)

        mListView.adapter = customListAdapter

        // Positions outside 0 to 10 match no branch and do nothing. Example: tapping the fourth
        // card gives position 3, which opens Appfeed4, and then showInter(3) makes no call because
        // 3 % 2 is 1.
        mListView.setOnItemClickListener { parent, view, position, id ->
            if(position==0) {
                val intent = Intent(this, Appfeed1::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
            if(position==1) {
                val intent = Intent(this, Appfeed2::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
           if(position==2) {
               val intent = Intent(this, Appfeed3::class.java)
               startActivity(intent)
               startActivity(this@MainActivity.intent)
               showInter(position)
           }
            if(position==3) {
                val intent = Intent(this, Appfeed4::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
            if(position==4) {
                val intent = Intent(this, Appfeed5::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
            if(position==5) {
                val intent = Intent(this, Appfeed6::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
            if(position==6) {
                val intent = Intent(this, Appfeed7::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
            if(position==7) {
                val intent = Intent(this, Appfeed8::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
            if(position==8) {
                val intent = Intent(this, Appfeed9::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
            if(position==9) {
                val intent = Intent(this, Appfeed10::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
            if(position==10) {
                val intent = Intent(this, Appfeed11::class.java)
                startActivity(intent)
                startActivity(this@MainActivity.intent)
                showInter(position)
            }
        }

    }

    /**
     * Only ActivityNotFoundException is caught; any other exception from startActivity still
     * propagates to the caller.
     */
    private fun startStoreActivity(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The toggle consumes the home button press to open or close the drawer and returns true; any
     * other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerToggle.onOptionsItemSelected(item))
            return true
        return super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed is never called, so back alone never finishes the activity: an open
     * drawer is closed first, otherwise only the dialog's Yes button calls finish(), and while
     * exit is true back does nothing once the drawer is closed.
     */
    override fun onBackPressed() {
        if(findViewById<DrawerLayout>(R.id.mymainDrawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.mymainDrawerLayout).closeDrawer(GravityCompat.START)
        } else {
            if (!exit) {
                val builder = AlertDialog.Builder(this)
                builder.setIcon(R.drawable.ic_warning_appfeed)
                builder.setTitle("Exit")
                builder.setCancelable(false)
                builder.setMessage("If you like this app, give me 5 star !!")

                // Same three-button dialog as the bottom bar's Exit item; a change to one should
                // be mirrored in the other.
                builder.setNeutralButton("Give a rating") { dialogInterface, which ->
                    Toast.makeText(this, "Thanks for the rating", Toast.LENGTH_SHORT).show()
                    val rateintent = Intent(Intent.ACTION_VIEW, Uri.parse(rateapps))
                    startStoreActivity(rateintent)
                }
                builder.setNegativeButton("No") { dialogInterface, which ->
                }
                builder.setPositiveButton("Yes") { dialogInterface, which ->
                    finish()
                }
                builder.show()
            }
        }
    }

    // Loads an interstitial on every other list position
    private fun showInter(position: Int) {
        // Example: positions 0, 2, 4, 6, 8 and 10 make the call, while 1, 3, 5, 7 and 9 skip it.
        if ((position % 2) == 0) {
            applovinAds.load_Applovin_Interstitial("show")
        }
    }
}
