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
        // GB reads these settings from its own preferences file, as GBPreference stores them.
        GB.SetShared(getPreferenceManager());
        addPreferencesFromResource(R.xml.ex);
        GB.ctx = this;

    }
}
