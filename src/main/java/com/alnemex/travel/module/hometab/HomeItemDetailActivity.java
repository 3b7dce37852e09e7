/*
 * Activity that only runs BaseActivity's onCreate and adds no layout or behaviour of its own.
 */
package com.alnemex.travel.module.hometab;

import android.os.Bundle;

import com.alnemex.travel.module.base.BaseActivity;

public class HomeItemDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
