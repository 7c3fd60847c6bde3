/*
 * Fetches search results for a keyword on the IO dispatcher and fans the single SearchBean out to
 * three LiveData fields of the view model. Unlike its sibling classes it is not a suspend lambda,
 * so callers invoke run directly.
 */
package app.ads.loader

import com.obsavel.videodownload.mvvm.model.bean.SearchBean
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchInfoCoroutine(private val viewModel: SearchViewModel, private val keyword: String) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            app.repository.SearchInfoCoroutine(keyword)() as SearchBean?
        }
        viewModel.searchLiveData.value = result
        // A null result sets all three fields to null through the safe calls, which clears users
        // and hashtags.
        viewModel.usersLiveData.value = result?.users
        viewModel.hashtagsLiveData.value = result?.hashtags
    }
    
}
