/*
 * Lists the SharedPreferences file names used as @PrefName values; two classes given the same name
 * would read and write one shared file.
 */
package com.alnemex.travel.storage.pref;

public interface PrefNames {

    String BrowseHistory = "browse_history";
    String CurrentUser = "current_user";
    String PayMethod = "pay_method";
    String Search = "search_historys";
    String Guide = "user_guide";
    String AdPage = "ad_pages_sp";
    String Log = "mia_log";
    String Generic = "generic";

    String User = "user_number";
    String Permission = "permission";
}
