/*
 * Holds one card's image URL and title as two read-only values.
 */
package com.quaritix.simproblemsolve

class Card(val imageUrl: String, val title: String)
