package com.dalnera.ui.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.animation.AnimationBuilder;

/**
 * A banner shown in place of a ViewStub: a line of text, with a close button when its config
 * allows. The banner's view is made the first time it shows; holder.view is the banner while it
 * shows and null while it is hidden.
 */
public final class BannerController {

    /** The banner that shows, if any. */
    public static final class Holder {
        public View view;
    }

    private static final int BACKGROUND_COLOR = Color.rgb(38, 38, 38);

    public final Holder holder = new Holder();
    private ViewStub stub;
    private LinearLayout banner;
    private TextView textView;
    private TextView closeButton;
    private BannerConfig config = new BannerConfig();

    public void setViewStub(ViewStub stub) {
        this.stub = stub;
    }

    public void setConfig(BannerConfig config) {
        this.config = config;
        if (this.banner != null) {
            bind();
        }
    }

    /** Shows the banner, making it in the stub's place the first time. */
    public void show() {
        if (this.banner == null) {
            this.banner = build(this.stub.getContext());
            ViewGroup parent = (ViewGroup) this.stub.getParent();
            int index = parent.indexOfChild(this.stub);
            ViewGroup.LayoutParams params = this.stub.getLayoutParams();
            parent.removeViewInLayout(this.stub);
            parent.addView(this.banner, index, params);
        }
        bind();
        this.holder.view = this.banner;
        AnimationBuilder.show(true, this.banner);
    }

    /** Hides the banner, fading it out when animate is set. */
    public void hide(boolean animate) {
        if (this.holder.view == null) {
            return;
        }
        AnimationBuilder.hide(animate, this.holder.view);
        this.holder.view = null;
    }

    private LinearLayout build(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(BACKGROUND_COLOR);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        this.textView = new TextView(context);
        this.textView.setTextColor(Color.WHITE);
        row.addView(this.textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        this.closeButton = new TextView(context);
        this.closeButton.setText("\u00d7");
        this.closeButton.setTextColor(Color.WHITE);
        this.closeButton.setPadding(padding, 0, 0, 0);
        this.closeButton.setOnClickListener(view -> hide(true));
        row.addView(this.closeButton);
        return row;
    }

    private void bind() {
        this.textView.setText(this.config.text);
        this.closeButton.setVisibility(this.config.dismissible ? View.VISIBLE : View.GONE);
    }
}
