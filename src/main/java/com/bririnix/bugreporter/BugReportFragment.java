/*
 * Shows one BugReport as an editable form and posts it. onCreate takes the parcelled report and
 * the user id from the arguments, onCreateView fills the form from that report and wires the
 * attach and send buttons, and send builds the request from the report's fields at the time of the
 * tap. The static current and recordingController link this screen to the screen recording flow,
 * and onDestroy unlinks it.
 */
package com.bririnix.bugreporter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The bug report screen of BugReporterActivity: the report's title, a field for the description
 * (kept in report by DescriptionTextWatcher), the attached screenshots, the disclaimer, an attach
 * button (ShowOptionsClickListener: another screenshot or a screen recording) and a send button
 * that posts the report through BugReporterService and closes the screen. Its arguments are the
 * activity's extras: "AuthHelper.USER_ID" and "BugReporterActivity.INTENT_EXTRA_BUGREPORT".
 */
public class BugReportFragment extends BaseFragment {
    /** The report screen waiting for a screen recording, while the recording buttons show. */
    public static BugReportFragment current;
    /**
     * Created and registered with the activity lifecycle dispatcher once, by OptionClickListener,
     * then shared by every report screen; being static, it outlives the fragment that made it.
     */
    static ScreenRecordingController recordingController;

    public BugReport report;
    public DialogBuilder optionsDialog;
    public final List<CharSequence> optionNames = new ArrayList<>();
    private UserSession session;
    /**
     * True from the scheduling of a send request until its onFinish, so further taps on send in
     * that time post nothing.
     */
    private boolean sending;

    @Override
    public String getModuleName() {
        return "bug_report";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or a parcelled report, the screen starts from an empty BugReport,
        // whose category picker shows by default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        BugReport given = args.getParcelable("BugReporterActivity.INTENT_EXTRA_BUGREPORT");
        this.report = given != null ? given : new BugReport();
        String userId = args.getString("AuthHelper.USER_ID");
        // A reporter already named in the parcelled report is kept over the argument's user id.
        if (this.report.userId == null) {
            this.report.userId = userId;
        }
        // The session is looked up by the argument's user id, not the report's, and it is the one
        // the send request is built with.
        this.session = UserSessionManager.instance.getSession(userId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bugreporter_fragment, container, false);
        TextView title = (TextView) view.findViewById(R.id.bugreporter_title);
        title.setText(this.report.title);
        EditText description = (EditText) view.findViewById(R.id.bugreporter_description);
        description.setHint(this.report.hint);
        description.setText(this.report.description);
        description.addTextChangedListener(new DescriptionTextWatcher(this));
        TextView disclaimer = (TextView) view.findViewById(R.id.bugreporter_disclaimer);
        if (this.report.disclaimer != null) {
            disclaimer.setText(Html.fromHtml(this.report.disclaimer));
        }
        showAttachments((LinearLayout) view.findViewById(R.id.bugreporter_attachments));
        view.findViewById(R.id.bugreporter_attach_button).setOnClickListener(new ShowOptionsClickListener(this));
        view.findViewById(R.id.bugreporter_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    /** A small thumbnail of each screenshot of the report. */
    private void showAttachments(LinearLayout container) {
        // Thumbnails are a quarter of the screen width wide.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (String path : this.report.screenshotPaths) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only reads the image's size into options, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // sample doubles while the image scaled down once more would still be at least size
            // wide: with size 270, a 1440-wide image gives 720 and then 360, both at least 270,
            // then 180 stops the loop, so sample is 4 and the bitmap decodes 360 wide.
            int sample = 1;
            while (options.outWidth / (sample * 2) >= size) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A file that is missing or cannot be decoded gets no thumbnail.
            if (bitmap == null) {
                continue;
            }
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            container.addView(image, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Posts the report once; an empty description is refused. */
    void send() {
        if (this.sending) {
            return;
        }
        if (this.report.description == null || this.report.description.isEmpty()) {
            Toast.makeText(getContext(), R.string.bugreporter_empty_description, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after the checks, so a refused empty description leaves send open for the next
        // tap.
        this.sending = true;
        ApiRequest<Object> request = BugReporterService.createSendRequest(this.session, this.report).build();
        request.callback = new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                Toast.makeText(getContext(), R.string.bugreporter_sent, Toast.LENGTH_SHORT).show();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onFail(ApiError<Object> error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.bugreporter_send_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Clearing the guard here lets a later tap send again once this request is done.
                sending = false;
            }
        };
        schedule(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points here, so a newer report screen that has since become
        // current keeps its place.
        if (current == this) {
            current = null;
        }
    }
}
