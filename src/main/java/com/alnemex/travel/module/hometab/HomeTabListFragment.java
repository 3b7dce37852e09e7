package com.alnemex.travel.module.hometab;

/**
 * A category page of HomeTabFragment's pager: the news list, made by newInstance(cid).
 */
public class HomeTabListFragment extends HomeMeiQuanFragment {
}
