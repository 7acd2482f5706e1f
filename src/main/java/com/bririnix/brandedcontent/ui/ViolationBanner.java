package com.bririnix.brandedcontent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.ModalLauncher;

/**
 * The banner under a post of one's own that breaks the branded content policies. It lives in a
 * ViewStub that is inflated the first time it is shown; a tap opens the policy alert, the same
 * modal the main feed opens when the server turns a load down for this reason.
 */
public class ViolationBanner {
    public final ViewStub viewStub;
    public View view;
    public TextView textView;

    public ViolationBanner(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    /** Shows the banner; its tap opens the alert for the given (the viewing) user. */
    public final void show(final String userId) {
        if (this.view == null) {
            this.view = this.viewStub.inflate();
            this.textView = this.view instanceof TextView ? (TextView) this.view
                    : (TextView) this.view.findViewById(R.id.branded_content_violation_text);
        }
        this.textView.setText(R.string.branded_content_violation_banner);
        this.view.setVisibility(View.VISIBLE);
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(v.getContext());
                if (activity == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("AuthHelper.USER_ID", userId);
                new ModalLauncher(ModalActivity.class, "branded_content_violation_alert", bundle,
                        activity, userId).launch(activity);
            }
        });
    }

    /** Does nothing while the stub was never inflated. */
    public final void hide() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
            this.view.setOnClickListener(null);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
