/*
 * Serves fragments from a list the caller owns, so page positions match list indices and the page
 * count follows the list size.
 */
package com.evmeto.news.digital.epaper.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class EpaperAdapterK(fm: FragmentManager?, var list: ArrayList<Fragment>) : FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return list!![position]
    }

    override fun getCount(): Int {
        return if (list!!.size > 0) list!!.size else 0
    }

}
