/*
 * Runs a paged keyword product search: it adds the version, a page size of 50, the page index and
 * the keywords to the base map from getHashMap, then sends them as query parameters.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeProductListDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

import java.util.HashMap;

public class SearchListApi extends BaseApi {

    private static final SearchListService SERVICE = RETROFIT_GET.create(SearchListService.class);

    public static void getSearchList(String keyWords, int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        HashMap<String, Object> custom_map = getHashMap();
        custom_map.put("version", "v2.1.2");
        // The page size is fixed here, so callers choose pages only through pageId.
        custom_map.put("pageSize", 50);
        custom_map.put("pageId", pageId);
        // Retrofit rejects a query map that holds a null value, so a null keyWords fails the
        // request.
        custom_map.put("keyWords", keyWords);
        SERVICE.getSearchList(custom_map).enqueue(new HttpCallback<>(delegate));
    }
}
