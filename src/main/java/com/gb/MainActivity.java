package com.gb;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.gb.atnfas.GB;
import com.gb.atnfas.R;

public class MainActivity extends PreferenceActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ex);
        GB.ctx = this;

    }
}
