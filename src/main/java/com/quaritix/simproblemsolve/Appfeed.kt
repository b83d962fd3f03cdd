/*
 * Shows one article on a shared layout by filling its heading and body text views from two string
 * resource ids. Each numbered subclass fixes one title and body pair, so every article can be
 * started as its own activity class with no extras.
 */
package com.quaritix.simproblemsolve

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

// One article screen: its card's title as the heading, and the article's text.
open class Appfeed(private val heading: Int, private val body: Int) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appfeed)
        // setText(Int) resolves a resource id, so both constructor values must be string resources
        // or Resources.NotFoundException is thrown.
        findViewById<TextView>(R.id.heading).setText(heading)
        findViewById<TextView>(R.id.body).setText(body)
    }
}

/**
 * Subclasses keep a no-argument constructor, which Android needs to create an activity; number N
 * is the article for list position N−1.
 */
class Appfeed1 : Appfeed(R.string.title1, R.string.body1)
class Appfeed2 : Appfeed(R.string.title2, R.string.body2)
class Appfeed3 : Appfeed(R.string.title3, R.string.body3)
class Appfeed4 : Appfeed(R.string.title4, R.string.body4)
class Appfeed5 : Appfeed(R.string.title5, R.string.body5)
class Appfeed6 : Appfeed(R.string.title6, R.string.body6)
class Appfeed7 : Appfeed(R.string.title7, R.string.body7)
class Appfeed8 : Appfeed(R.string.title8, R.string.body8)
class Appfeed9 : Appfeed(R.string.title9, R.string.body9)
class Appfeed10 : Appfeed(R.string.title10, R.string.body10)
class Appfeed11 : Appfeed(R.string.title11, R.string.body11)
