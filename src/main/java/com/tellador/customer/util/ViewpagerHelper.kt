/*
 * Pager adapter whose page count and titles come from the titles array and whose pages are built
 * per position by the blocking function. It remembers each fragment it creates so callers can look
 * up a live page by index, and destroyItem clears that entry.
 */
package com.tellador.customer.util

import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewpagerHelper(
    private val titles: Array<String>,
    fm: FragmentManager,
    private val blocking: (Int) -> Fragment
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentCache = ArrayMap<Int, Fragment?>()

    fun getCachedFragment(index: Int): Fragment? {
        // Returns null for indices outside the page range and for pages not yet created or already
        // destroyed.
        return if (index in 0 until count) fragmentCache[index] else null
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragmentCache[position] = null
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment {
        return blocking.invoke(position).also { fragmentCache[position] = it }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
