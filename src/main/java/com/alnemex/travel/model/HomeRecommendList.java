/*
 * Wraps the recommendation groups under the key home_recommend_list.
 */
package com.alnemex.travel.model;

import java.util.ArrayList;

public class HomeRecommendList extends MYData {

    public ArrayList<HomeRecommendInfo> home_recommend_list; // 推荐列表
}
