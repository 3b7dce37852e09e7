package com.alnemex.travel.module.base;

import android.os.Bundle;
import android.widget.ImageView;

import com.alnemex.travel.R;
import com.bumptech.glide.Glide;

/**
 * Shown while the server is under repair (code 900): the server's image and a line of text.
 */
public class ServerRepairActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_repair_activity);
        Glide.with(this).load(getIntent().getStringExtra("image_url")).into((ImageView) findViewById(R.id.repair_image));
    }

}
