/*
 * Backs a ViewPager with a fragment list that can be swapped at run time through updateData. The
 * adapter keeps its own copy of that list. It uses one FragmentManager both for the base
 * state-adapter work and for its own direct add and remove transactions. getItemPosition,
 * instantiateItem and destroyItem all check whether a fragment is in the list, so pages dropped
 * from it are torn down and new entries are attached in their place.
 */
package com.obsavel.videodownload.mvvm.ui.adapter

import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.media.file.DebugConfig

import java.util.ArrayList

class MainPagerAdapter(fm: FragmentManager, fragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {
    private val tag = MainPagerAdapter::class.java.simpleName
    private var fragments: MutableList<Fragment> = ArrayList()
    private var fragmentManager: FragmentManager? = null

    init {
        this.fragmentManager = fm
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }

    /**
     * Fragments still in the list go through the base class; a fragment dropped by updateData is
     * removed from the FragmentManager at once.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, obj)
        } else {
            fragmentManager?.beginTransaction()?.remove(fragment)?.commitNowAllowingStateLoss()
        }
    }

    /** Takes the rebuilt page list; the caller then calls notifyDataSetChanged. */
    fun updateData(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * POSITION_NONE makes the pager destroy and re-create that page. For example, after [A,B,C]
     * becomes [A,C], B gets NONE and C gets index 1.
     */
    override fun getItemPosition(obj: Any): Int {
        return if (!(obj as Fragment).isAdded || !fragments.contains(obj)) {
            POSITION_NONE
        } else fragments.indexOf(obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var fragment = super.instantiateItem(container, position) as Fragment
        val newFragment = fragments[position]

        // The base class may return a cached fragment for this position that no longer matches the
        // list; in that case the listed fragment is added right away and returned instead.
        if (fragment != newFragment) {
            try {
                fragmentManager?.beginTransaction()?.add(container.id, newFragment)?.commitNowAllowingStateLoss()
            } catch (e: Exception) {
                // the log call itself is stripped; only the debug check is left
                if (DebugConfig.debugEnabled) {
                    Thread.currentThread()
                }
            }
            fragment = newFragment
        }
        return fragment
    }

    /**
     * Returning null means the adapter contributes no saved page state when the pager is
     * recreated.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
