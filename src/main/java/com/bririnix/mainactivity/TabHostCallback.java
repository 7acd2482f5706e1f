/*
 * Host callback for one tab's FragmentController, running that tab's fragments inside the shared
 * activity. Views are looked up in the activity's window, layout inflation is handled by the
 * activity, and fragment state is saved unless the activity is finishing. Fragment attaches go to
 * the tab host manager's listener along with this tab. Activity starts from fragments go through
 * IntentLauncher with the activity, and a manager-allocated request index is packed into the upper
 * 16 bits of the request code.
 */
package com.bririnix.mainactivity;

import android.app.Activity;
import android.util.AttributeSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentHostCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.core.intent.launch.IntentLauncher;

public final class TabHostCallback extends FragmentHostCallback implements LayoutInflater.Factory {

  private final Activity hostActivity;
  private final LayoutInflater layoutInflater;
  private final TabHostManager tabManager;
  private final TabHolder tab;

  public TabHostCallback(Activity activity, TabHostManager tabHostManager, TabHolder tabHolder) {
    // Handler() binds to the calling thread's looper, so this must be built on a thread with a
    // looper; 0 is the window-animations argument.
    super(activity, new Handler(), 0);
    this.hostActivity = activity;
    this.tabManager = tabHostManager;
    this.tab = tabHolder;
    this.layoutInflater = LayoutInflater.from(activity);
    // LayoutInflater.from returns the activity's inflater, and a factory can be set only once, so
    // this installs itself only when none is set.
    if (this.layoutInflater.getFactory() == null) {
      this.layoutInflater.setFactory(this);
    }
  }

  @Override
  public final View onFindViewById(int id) {
    return this.hostActivity.findViewById(id);
  }

  public final void onAttachFragment(Fragment fragment) {
    this.tabManager.tabListener.onTabFragmentAttached(this.tab, fragment);
  }

  @Override
  public final void onStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
    TabHostManager tabHostManager = this.tabManager;
    // allocateRequestCode stores the fragment's tag to match the result back, so a missing tag is
    // reported; the launch still goes ahead.
    if (fragment.getTag() == null) {
        ErrorLogger.softReport(TabHostManager.TAG, fragment.getClass().getCanonicalName() + " needs a tag to pass back result. , isResumed:" + fragment.isResumed());
    }

    // While this is true, selectTab and swipe switches throw; the finally block clears it even
    // when the launch fails.
    tabHostManager.isStartingActivityForResult = true;
    try {
      // -1 means no result is wanted, so no index is allocated.
      if (requestCode == -1) {
        IntentLauncher.startActivityForResult(intent, -1, options, tabHostManager.fragmentManager);
        return;
      }

      // Rejects codes that use the upper 16 bits, because those bits carry the index.
      if ((-65536 & requestCode) != 0) {
        throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
      }

      // Example: index 0 with requestCode 5 gives ((0 + 1) << 16) + 5 = 65541; the +1 keeps the
      // upper half non-zero.
      IntentLauncher.startActivityForResult(intent, (((tabHostManager.allocateRequestCode(fragment) + 1) << 16) + (requestCode & 65535)), options, tabHostManager.fragmentManager);
    } finally {
      tabHostManager.isStartingActivityForResult = false;
    }
  }

  @Override
  public final boolean onHasView() {
    Window window = this.hostActivity.getWindow();
    return window != null && window.peekDecorView() != null;
  }

  @Override
  public final boolean onShouldSaveFragmentState(Fragment fragment) {
    // Fragment state is not saved once the activity is finishing.
    return !this.hostActivity.isFinishing();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater() {
    // Each call returns a new clone bound to the activity.
    return this.layoutInflater.cloneInContext(this.hostActivity);
  }

  @Override
  public final void onSupportInvalidateOptionsMenu() {
  }

  /**
   * Views are inflated as the activity inflates them: it builds the <fragment> tags, and leaves
   * every other tag (null) to the inflater.
   */
  @Override
  public final View onCreateView(String name, Context context, AttributeSet attrs) {
    return this.hostActivity.onCreateView(name, context, attrs);
  }

  @Override
  public final Object onGetHost() {
    return this.hostActivity;
  }
}
