package com.alnemex.travel.module.reader;

import android.os.Bundle;
import android.widget.TextView;

import com.alnemex.travel.R;
import com.alnemex.travel.module.base.BaseActivity;
import com.alnemex.travel.storage.file.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

/**
 * Shows the whole text of a downloaded book, named by the "name" extra inside the app folder.
 */
public class ReaderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_activity);
        initTitleBar();
        String name = getIntent().getStringExtra("name");
        mHeader.getTitleTextView().setText(name);

        TextView contentView = (TextView) findViewById(R.id.content_view);
        try (Scanner scanner = new Scanner(new File(FileUtils.getAppFolder(), name), "UTF-8")) {
            // "\\A" matches only at the start, so the one token is the whole file.
            scanner.useDelimiter("\\A");
            contentView.setText(scanner.hasNext() ? scanner.next() : "");
        } catch (FileNotFoundException e) {
            contentView.setText(R.string.reader_no_file);
        }
    }
}
