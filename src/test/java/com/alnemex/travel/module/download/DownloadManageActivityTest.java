/*
 * Reaches the download list through the home screen's book cache button and checks that the list
 * shows its empty page before any book exists. It then writes two .txt books and a .png into
 * FileUtils.getAppFolder and builds the list again from the same intent. The list must hold only
 * the two text files, and tapping the first row must open ReaderActivity with that file's name as
 * its title and its text as its content.
 */
package com.alnemex.travel.module.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnemex.travel.R;
import com.alnemex.travel.module.homepage.HomeActivity;
import com.alnemex.travel.module.reader.ReaderActivity;
import com.alnemex.travel.server.StubServer;
import com.alnemex.travel.storage.file.FileUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadManageActivityTest {

    /**
     * Starts StubServer once for every test in the class, before any screen is built.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.startForApp();
    }

    private static void write(String name, String text) throws Exception {
        // Each file goes straight into the folder the download screen reads, encoded as UTF-8 so
        // the Chinese chapter text comes back unchanged.
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getAppFolder(), name))) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listTwoDownloadsAndReadOne() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.book_cache_view).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        DownloadManageActivity empty = Robolectric.buildActivity(DownloadManageActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.page_empty).getVisibility());

        write("行走的力量.txt", "第一章 出发");
        write("海岛时光.txt", "第一章 海风");
        write("cover.png", "not a book");
        // The files were written after the first screen was set up, so a fresh screen is built to
        // see them.
        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        String name = text(row, R.id.book_name_view);
        row.performClick();

        Intent readerIntent = shadowOf(activity).getNextStartedActivity();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, readerIntent).setup().get();
        assertEquals(name, text(reader.getWindow().getDecorView(), R.id.header_title));
        // The test does not fix the row order, so the expected chapter is chosen from the name the
        // first row shows.
        assertEquals(name.startsWith("行走") ? "第一章 出发" : "第一章 海风", text(reader.getWindow().getDecorView(), R.id.content_view));
    }
}
