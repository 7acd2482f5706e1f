package com.dalnera.share.facebook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;

/**
 * One way of finding people (Facebook friends, contacts, a scanned nametag): an icon, a title, a
 * subtitle and an action button, which alone takes the taps. The parts are set by resource id;
 * id 0 (a name getIdentifier did not find) leaves a part empty.
 */
public class FindPeopleButton extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final Button actionButton;

    public FindPeopleButton(Context context) {
        this(context, null);
    }

    public FindPeopleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.icon = new ImageView(context);
        addView(this.icon);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        this.title = new TextView(context);
        this.subtitle = new TextView(context);
        texts.addView(this.title);
        texts.addView(this.subtitle);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        this.actionButton = new Button(context);
        addView(this.actionButton);
        // The layout gives the title and the button's word of the Facebook and contacts buttons.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FindPeopleButton);
        setTitle(a.getResourceId(R.styleable.FindPeopleButton_findPeopleTitle, 0));
        setButtonText(a.getResourceId(R.styleable.FindPeopleButton_findPeopleButtonText, 0));
        a.recycle();
    }

    public void setIcon(int drawableRes) {
        this.icon.setImageResource(drawableRes);
    }

    public void setTitle(int stringRes) {
        this.title.setText(stringRes != 0 ? getResources().getText(stringRes) : null);
    }

    public void setSubtitle(int stringRes) {
        this.subtitle.setText(stringRes != 0 ? getResources().getText(stringRes) : null);
    }

    public void setButtonText(int stringRes) {
        this.actionButton.setText(stringRes != 0 ? getResources().getText(stringRes) : null);
    }

    public void setActionButtonOnClickListener(View.OnClickListener listener) {
        this.actionButton.setOnClickListener(listener);
    }
}
