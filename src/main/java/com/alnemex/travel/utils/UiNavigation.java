/*
 * Each public method builds an intent for one screen, puts the extras that screen reads under
 * fixed keys such as "url", "id" or "name", and hands it to a shared private starter. That starter
 * adds the new-task flag when the context is not an activity. startActivityWithUri sends http and
 * https addresses to WebViewActivity and other schemes to the system viewer.
 */
package com.alnemex.travel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alnemex.travel.model.AdPagesModel;
import com.alnemex.travel.model.BookInfo;
import com.alnemex.travel.module.base.ServerRepairActivity;
import com.alnemex.travel.module.detail.ProductDetailActivity;
import com.alnemex.travel.module.download.DownloadManageActivity;
import com.alnemex.travel.module.homepage.BookShelfEditActivity;
import com.alnemex.travel.module.homepage.RecommendBookListActivity;
import com.alnemex.travel.module.hometab.HomeTabActivity;
import com.alnemex.travel.module.hometab.ProductListActivity;
import com.alnemex.travel.module.login.LoginActivity;
import com.alnemex.travel.module.reader.ReaderActivity;
import com.alnemex.travel.module.search.SearchActivity;
import com.alnemex.travel.module.webview.WebViewActivity;
import com.alnemex.travel.module.welcome.AdActivity;

import java.util.ArrayList;

/**
 * Starts the app's screens with the extras they read.
 */
public class UiNavigation {

    private static void startActivity(Context context, Intent intent) {
        // A context that is no activity (e.g. the application) needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Without the flag, the system rejects a start from a context that is not an activity.
        context.startActivity(intent);
    }

    /**
     * Shortcut for screens that read no extras.
     */
    private static void startActivity(Context context, Class<?> target) {
        startActivity(context, new Intent(context, target));
    }

    public static void startHomeActivity(Context context) {
        startActivity(context, HomeTabActivity.class);
    }

    public static void startAdActivity(Context context, AdPagesModel adData) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("data", adData);
        startActivity(context, intent);
    }

    /**
     * An http(s) link opens in the in-app web view; any other is handed to the system.
     */
    public static void startActivityWithUri(Context context, String uri) {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            startWebViewActivity(context, uri);
        } else {
            // Any other scheme, e.g. "tel:123", becomes an ACTION_VIEW intent; if no installed app
            // handles it, startActivity throws ActivityNotFoundException.
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
    }

    public static void startWebViewActivity(Context context, String url) {
        // The "title" extra is then present but null.
        startWebViewActivity(context, url, null);
    }

    public static void startWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(context, intent);
    }

    /**
     * The boolean is not used by the web view; it opens like the form without it.
     */
    public static void startWebViewActivity(Context context, String url, boolean showTitle, String title) {
        startWebViewActivity(context, url, title);
    }

    public static void startCategoryProductListActivity(Context context, String cid, String name) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("topicId", cid);
        startActivity(context, intent);
    }

    public static void startProductDetailActivity(Context context, String id, String goodsId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("goodsId", goodsId);
        startActivity(context, intent);
    }

    public static void startSearchActivity(Context context) {
        startActivity(context, SearchActivity.class);
    }

    public static void startLoginActivity(Context context) {
        // MYUtils.reLogin calls this after clearing the current user.
        startActivity(context, LoginActivity.class);
    }

    public static void startServerRepairActivity(Context context, String imageUrl) {
        Intent intent = new Intent(context, ServerRepairActivity.class);
        intent.putExtra("image_url", imageUrl);
        startActivity(context, intent);
    }

    /**
     * The edit screen loads the shelf itself, so the list is not passed on.
     */
    public static void startEditBookShelfActivity(Context context, ArrayList<BookInfo> list) {
        startActivity(context, BookShelfEditActivity.class);
    }

    public static void startRecommendBookList(Context context, String recommendId) {
        Intent intent = new Intent(context, RecommendBookListActivity.class);
        intent.putExtra("recommendId", recommendId);
        startActivity(context, intent);
    }

    public static void startDownloadManageActivity(Context context) {
        startActivity(context, DownloadManageActivity.class);
    }

    /**
     * name: a file name inside FileUtils.getAppFolder().
     */
    public static void startReaderActivityByName(Context context, String name) {
        Intent intent = new Intent(context, ReaderActivity.class);
        // ReaderActivity gets only the file name; the download test expects the reader to show
        // that name as its header title and to read the file's text from the app folder.
        intent.putExtra("name", name);
        startActivity(context, intent);
    }
}
