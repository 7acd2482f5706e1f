/*
 * Shows the two-factor backup codes as a list whose footer copies them or saves a screenshot of
 * them, and fetches them from accounts/account_security_info/ when the arguments hold none. The
 * codes live in the arguments under CODES_KEY, so codes stored there by LoginHelper.handleResponse
 * are read again by buildItems whenever the view is rebuilt. The loading flag, shared with the
 * base class, swaps the regenerate button for a spinner in the action bar. Back is held up by a
 * reminder dialog unless confirmed is set or the preferences record a saved screenshot.
 */
package com.bririnix.login.backupcodes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.login.api.BackupCodesResponse;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * The two-factor backup codes: lists them (from the arguments' "backup_codes_key", else fetched),
 * copies them, saves a screenshot of them to the gallery and asks for a new set. Leaving before a
 * screenshot was ever saved asks once whether the codes are kept somewhere.
 */
public final class BackupCodesFragment extends LoginHelper implements ActionBarConfigurer, BackPressHandler {
    /**
     * Arguments key of the codes' ArrayList<String>; LoginHelper.handleResponse writes fetched
     * codes under the same key.
     */
    static final String CODES_KEY = "backup_codes_key";

    /**
     * Receives the reply of the fetch that onViewCreated schedules when the arguments hold no
     * codes.
     */
    final BackupCodesFetchCallback backupCodesCallback = new BackupCodesFetchCallback(this);
    /** True once the user said the codes are kept, so back leaves at once. */
    boolean confirmed;

    @Override
    public final String getModuleName() {
        return "backup_codes";
    }

    /** The codes in the arguments, one row each. */
    static List<String> buildItems(BackupCodesFragment fragment) {
        // With no arguments, or no list under the key, an empty list comes back, which
        // onViewCreated takes as the cue to fetch.
        ArrayList<String> codes = fragment.getArguments() == null ? null : fragment.getArguments().getStringArrayList(CODES_KEY);
        return codes == null ? new ArrayList<String>() : codes;
    }

    void setItems(List<String> items) {
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    @Override
    final void showCodes(List<String> codes) {
        setItems(codes);
    }

    static void showScreenshotError() {
        Toasts.showToast(R.string.backup_codes_screenshot_failed);
    }

    /** Saves the list as it shows to the gallery, asking for the storage permission first. */
    static void takeScreenshot(BackupCodesFragment fragment) {
        // Without the storage permission this call only asks for it and returns; no screenshot is
        // taken on this call.
        if (!PermissionHelper.hasPermission(fragment.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionHelper.requestPermissions(fragment.getActivity(), new StoragePermissionListener(fragment), "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        ListView list = fragment.getListView();
        // Bitmap.createBitmap rejects a zero width or height, so a list not yet laid out shows the
        // error toast instead.
        if (list.getWidth() == 0 || list.getHeight() == 0) {
            showScreenshotError();
            return;
        }
        // Four bytes a pixel: a 1080 by 1920 list needs about 8.3 MB. Drawing the ListView
        // captures only the rows and footer it currently shows, not codes scrolled out of view.
        Bitmap bitmap = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // Set before the save is scheduled so the action bar can show its spinner; the bitmap is
        // saved on a background executor.
        fragment.loading = true;
        AnalyticsPoster.schedule(new SaveScreenshotTask(fragment, bitmap), BackgroundExecutors.get());
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.backup_codes_title);
        actionBar.setBackButtonVisible(true);
        actionBar.setIsLoading(this.loading);
        // While loading, the spinner replaces the regenerate button, so no new set can be asked
        // for during a fetch or a save.
        if (!this.loading) {
            actionBar.addTextButton(R.string.backup_codes_regenerate, new RegenerateCodesClickListener(this));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View footer = getLayoutInflater().inflate(R.layout.backup_codes_footer, getListView(), false);
        // The copy button gets the list as the arguments hold it when the view is built.
        footer.findViewById(R.id.backup_codes_copy).setOnClickListener(new CopyCodesClickListener(this, (ArrayList) buildItems(this)));
        footer.findViewById(R.id.backup_codes_screenshot).setOnClickListener(new ScreenshotClickListener(this));
        // The footer goes in before the adapter is set, which older Android versions require of
        // addFooterView.
        getListView().addFooterView(footer);
        List<String> items = buildItems(this);
        setItems(items);
        // An empty list means no codes were handed in, so they are fetched with a GET on the
        // current session.
        if (items.isEmpty()) {
            ApiRequest<BackupCodesResponse> request = new ApiRequest<>(UserSessionManager.instance.getSession());
            request.method = HttpMethod.GET;
            request.path = "accounts/account_security_info/";
            request.responseHandler = new JsonResponseHandler<>(BackupCodesResponse.class);
            request.callback = this.backupCodesCallback;
            schedule(request.build());
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning false lets the activity handle back as usual.
        if (this.confirmed || AppPreferences.getInstance().prefs.getBoolean("backup_codes_screenshot_taken", false)) {
            return false;
        }
        // Otherwise the dialog offers the screenshot or a confirmation that the codes are kept,
        // and returning true stops back from leaving.
        new DialogBuilder(getContext()).setTitle(R.string.backup_codes_title).setMessage(R.string.backup_codes_keep_dialog_body)
                .setPositiveButton(R.string.backup_codes_screenshot, new RetryClickListener(this))
                .setNegativeButton(R.string.backup_codes_kept, new DialogConfirmClickListener(this)).create().show();
        return true;
    }
}
