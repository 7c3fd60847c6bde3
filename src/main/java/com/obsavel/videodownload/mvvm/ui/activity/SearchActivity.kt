/*
 * Runs a search on each text change and shows the results on two swipeable pages, accounts and
 * hashtags. A non-empty trimmed keyword starts SearchInfoCoroutine through the view model's
 * safeLaunch; an empty one only hides the result area. Views are found through a small id cache.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ads.loader.SearchInfoCoroutine
import app.network.ViewModelExtensions.safeLaunch
import app.resource.ids.ViewIds
import app.ui.listener.SearchTabListener
import com.google.android.material.tabs.TabLayout
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.AccountFragment
import com.obsavel.videodownload.mvvm.ui.fragment.TagsFragment
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel
import donwloader.fb.storysaver.fbdownloader.R
import unnamed.SearchClearClickListener

/**
 * Searches Instagram users and hashtags (topsearch) as the user types; the accounts and hashtags pages share this
 * activity's SearchViewModel. An empty box hides the result pages, as the clear button does.
 */
class SearchActivity : BaseActivity() {
    /**
     * Maps view ids to found views; a missing view is not stored, so it is looked up again on the
     * next call.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * Created on first access from ViewModelProvider(this), so it is scoped to this activity.
     */
    private val viewModel: SearchViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        val viewPager = findCachedViewById(ViewIds.viewPagerSearch) as ViewPager
        viewPager.adapter = MainPagerAdapter(supportFragmentManager, listOf(AccountFragment(), TagsFragment()))
        val tabLayout = findCachedViewById(ViewIds.tabSearch) as TabLayout
        tabLayout.addTab(tabLayout.newTab().setText(R.string.str_search_accounts))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.str_search_tags))
        // Swiping pages moves the selected tab; the tab-to-page direction is left to
        // SearchTabListener.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(SearchTabListener(this, viewPager))
        // The two buttons share one listener class, told apart by the 0 and 1 passed in.
        findCachedViewById(ViewIds.ibSearchBack)?.setOnClickListener(SearchClearClickListener(0, this))
        findCachedViewById(ViewIds.ivSearchDelete)?.setOnClickListener(SearchClearClickListener(1, this))
        (findCachedViewById(ViewIds.etSearch) as AppCompatEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so a keyword of only spaces counts as empty; for example "  cat "
                // searches for "cat".
                val keyword = s?.toString()?.trim() ?: ""
                findCachedViewById(ViewIds.llSearchContent)?.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
                // Typing "cat" one letter at a time starts three searches, for "c", "ca" and
                // "cat".
                if (keyword.isNotEmpty()) viewModel.safeLaunch { SearchInfoCoroutine(viewModel, keyword).run() }
            }
        })
    }

    fun findCachedViewById(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
