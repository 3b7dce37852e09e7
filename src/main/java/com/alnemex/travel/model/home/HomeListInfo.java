/*
 * One page of home items, with the total count, the current page and the page total.
 */
package com.alnemex.travel.model.home;

import com.alnemex.travel.model.MYData;

import java.util.ArrayList;

public class HomeListInfo extends MYData {
    public int totalCount;
    public int currPage;
    public int totalpages;
    public ArrayList<HomeItemInfo> dataList;
}
