/*
 * Retrofit service that queries the top-search endpoint, sending every map entry as a query
 * parameter and parsing the reply into SearchBean.
 */
package api.instagram.service;

import com.obsavel.videodownload.mvvm.model.bean.SearchBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.HashMap;

public interface SearchApi {
    @GET("https://www.instagram.com/web/search/topsearch/")
    Object searchUsers(@QueryMap HashMap<String, Object> map, Continuation<? super SearchBean> continuation);
}
