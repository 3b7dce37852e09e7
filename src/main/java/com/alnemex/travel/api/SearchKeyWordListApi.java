/*
 * Fetches the hot search keyword list with a GET request, adding a version value to the base map
 * from getHashMap and passing the reply to the delegate.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.KeyWordListDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

import java.util.HashMap;

public class SearchKeyWordListApi extends BaseApi {

    /**
     * Built from RETROFIT_GET, not RETROFIT, so this call goes through BaseApi's GET instance.
     */
    private static final SearchKeyWordListService SERVICE = RETROFIT_GET.create(SearchKeyWordListService.class);

    public static void getKeyWordList(HttpDelegate<KeyWordListDTO> delegate) {
        HashMap<String, Object> default_map = getHashMap();
        // put replaces any version entry the base map already holds.
        default_map.put("version", "v1.0.1");
        SERVICE.getKeyWordList(default_map).enqueue(new HttpCallback<KeyWordListDTO>(delegate));
    }

}
