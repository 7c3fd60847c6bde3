/*
 * Feeds a fixed list of video and photo fragments to a ViewPager, copying the list at
 * construction. Listed fragments are kept and found by index. Others are removed outright on
 * destroy and reported as POSITION_NONE so the pager drops them. instantiateItem makes sure the
 * listed fragment, not one the manager restored, is the one shown.
 */
package com.obsavel.ijkplayer_ui

import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class VideoPhotoPagerAdapter(private val fragmentManager: FragmentManager, fragments: List<Fragment>) : FragmentPagerAdapter(fragmentManager) {

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter.
     */
    private val fragments = mutableListOf<Fragment>()

    init {
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        // Listed fragments go through the superclass so they can be reused, while unlisted ones
        // are removed at once.
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, `object`)
        } else {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment).commitNowAllowingStateLoss()
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object` as Fragment
        // A fragment that is not added or no longer listed gives POSITION_NONE, which makes the
        // pager destroy it.
        return if (fragment.isAdded && fragments.contains(fragment)) {
            fragments.indexOf(fragment)
        } else {
            PagerAdapter.POSITION_NONE
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A detached listed fragment is attached again directly. Otherwise a stale fragment that the
        // superclass finds by its position tag (one restored after recreation) is removed and the
        // listed one is added.
        val fragmentToAdd = fragments[position]
        // Reattached synchronously so the fragment is ready before the pager uses it.
        if (fragmentToAdd.isDetached) {
            fragmentManager.beginTransaction().attach(fragmentToAdd).commitNowAllowingStateLoss()
            return fragmentToAdd
        }
        val fragment = super.instantiateItem(container, position) as Fragment
        if (fragment != fragmentToAdd) {
            val tag: String?
            if (fragmentToAdd is VideoFragment) {
                val videoData = fragmentToAdd.videoData
                // The tag is the path when non-empty, else the uri string, else fragmentTag. For
                // example, a fragment with an empty path and a content uri is tagged with that uri
                // string.
                tag = when {
                    videoData?.path.isNullOrEmpty().not() -> videoData?.path
                    else -> videoData?.uri?.toString()
                }.let {
                    it?.ifEmpty {
                        fragmentToAdd.fragmentTag
                    } ?: fragmentToAdd.fragmentTag
                }
            } else {
                fragmentToAdd as PhotoFragment
                val videoFileData = fragmentToAdd.videoFileData
                tag = when {
                    videoFileData?.path.isNullOrEmpty().not() -> videoFileData?.path
                    else -> videoFileData?.uri?.toString()
                }.let {
                    if (it.isNullOrBlank())
                        fragmentToAdd.fragmentTag
                    else it
                }
            }
            // The stale fragment is removed, and the listed one is added now under the computed
            // tag so it exists when returned.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(container.id, fragmentToAdd, tag).commitNowAllowingStateLoss()
            return fragmentToAdd
        } else {
            return fragment
        }
    }

    override fun saveState(): Parcelable? {
        // Returning null means the adapter saves no state of its own.
        return null
    }
}
