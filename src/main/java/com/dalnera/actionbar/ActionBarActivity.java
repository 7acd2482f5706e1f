package com.dalnera.actionbar;

/** SHELL28 */
public abstract class ActionBarActivity extends com.dalnera.base.activity.BaseActivity implements ActionBarProvider {
}
