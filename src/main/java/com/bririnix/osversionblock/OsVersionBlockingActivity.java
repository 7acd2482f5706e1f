/*
 * Screen that shows the OS version block layout and wires its navigation button to
 * ExternalLinkClickListener, inside start and end trace calls.
 */
package com.bririnix.osversionblock;

import android.os.Bundle;
import android.widget.Button;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.base.activity.BaseActivity;

public class OsVersionBlockingActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle bundle) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 34,         -1936183618);

    // Must run before setContentView and findViewById, which both need the activity to be set up.
    super.onCreate(bundle);
    setContentView(R.layout.osversionblock);
    ((Button) findViewById(R.id.os_version_blocking_nav_button)).
        setOnClickListener(new ExternalLinkClickListener(this));
    Logger.a(com.facebook.profilo.provider.a.a.b, 35, -853442433,
        traceId);
  }
}
