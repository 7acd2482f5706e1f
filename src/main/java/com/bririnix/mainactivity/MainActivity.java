package com.bririnix.mainactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bririnix.android.R;

/**
 * The launcher activity. Its tabs are hosted in R.id.layout_container_main.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }
}
