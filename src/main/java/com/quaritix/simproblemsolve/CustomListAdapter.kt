/*
 * Binds each Card to a row inflated from the given layout resource, setting its title and the
 * drawable named by its image reference. Recycled rows are reused.
 */
package com.quaritix.simproblemsolve

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

class CustomListAdapter(context: Context, private val resource: Int, cards: List<Card>) :
    ArrayAdapter<Card>(context, resource, cards) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Passing false for attachToRoot lets the ListView attach the row itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val card = getItem(position)!!
        // Title and image are reset on every call so a recycled row never keeps the previous
        // card's values; an image string that isn't the prefix plus digits makes toInt throw
        // NumberFormatException.
        view.findViewById<TextView>(R.id.cardTitle).text = card.title
        // "drawable://<id>" names the drawable by its resource id.
        view.findViewById<ImageView>(R.id.cardImage).setImageResource(card.imageUrl.removePrefix("drawable://").toInt())
        return view
    }
}
