/*
 * Holds the views, files and flags shared by the end-of-broadcast capture screen and its helper
 * listeners and tasks, which read and write its package-private fields directly. The constructor
 * sets only the fragment, session and listener and looks up the two end-screen view stubs. The
 * other views and files are not set here and must be assigned before the helpers that read them
 * run.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.video.live.comments.AvatarRowAdapter;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.switchbutton.IgSwitch;

import java.io.File;

public final class LiveCaptureScreen {
    final BroadcastActions listener;
    AvatarRowAdapter adapter;
    final BaseFragment activity;
    View captureRoot;
    TextView countText;
    View emptyView;
    /**
     * When true, SaveVideoTask reports a full save; when false, it reads the duration and reports
     * a partial one.
     */
    public boolean finished;
    IgSwitch liveSwitch;
    ListView listView;
    /**
     * The recording that SaveVideoTask renames into savedFile and that DeleteTempFileTask deletes.
     */
    public File tempFile;
    /**
     * Null until SaveVideoTask has moved the recording; once it is set, later saves skip the
     * rename.
     */
    File savedFile;
    public View progressView;
    TextView discardText;
    final UserSession session;
    LinearLayout thumbnailContainer;
    final ViewStub endStub;
    View shareButton;
    final ViewStub rightsManagerEndStub;

    public LiveCaptureScreen(BaseFragment baseFragment, UserSession userSession, View view, BroadcastActions broadcastActions) {
        this.activity = baseFragment;
        this.listener = broadcastActions;
        this.session = userSession;
        this.endStub = (ViewStub) view.findViewById(R.id.iglive_capture_end_stub);
        this.rightsManagerEndStub = (ViewStub) view.findViewById(R.id.iglive_capture_rights_manager_end_screen_stub);
    }

    /**
     * Shows the share label when checked and the discard label otherwise; SwitchToggleListener
     * calls it on each toggle.
     */
    final void updateActionLabel(boolean checked) {
        this.discardText.setText(this.activity.getString(checked ? R.string.share : R.string.iglive_discard));
    }
}
