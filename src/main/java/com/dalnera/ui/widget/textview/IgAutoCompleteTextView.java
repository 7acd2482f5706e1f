/*
 * Adds keyboard rich-content commits to a multi-token autocomplete field. contentMimeTypes and
 * commitContentListener are read when the input connection is created, so both must be set before
 * the keyboard connects for the types to be advertised; a later change applies to the next
 * connection. Content committed through the wrapped connection goes to the listener, after the
 * read permission is requested when the keyboard flags it.
 */
package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.os.Bundle;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

import com.dalnera.ui.text.CommitContentListener;

/**
 * A text field that, once given {@link #contentMimeTypes} and a {@link #commitContentListener},
 * tells the keyboard that it takes rich content of those types and hands what is committed to the
 * listener (asking for the read permission first where the keyboard offers it).
 */
public class IgAutoCompleteTextView extends MultiAutoCompleteTextView {
    public String[] contentMimeTypes;
    public CommitContentListener commitContentListener;

    public IgAutoCompleteTextView(Context context) {
        super(context);
    }

    public IgAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Without either field, or without a connection, the plain connection is returned and no
        // content types are advertised.
        if (connection == null || this.contentMimeTypes == null || this.commitContentListener == null) {
            return connection;
        }
        EditorInfoCompat.setContentMimeTypes(outAttrs, this.contentMimeTypes);
        return InputConnectionCompat.createWrapper(connection, outAttrs, new InputConnectionCompat.OnCommitContentListener() {
            @Override
            public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
                // The permission is requested before the listener can read the content; if the
                // request throws, false rejects the content and the listener is never called.
                if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                    try {
                        info.requestPermission();
                    } catch (RuntimeException e) {
                        return false;
                    }
                }
                // The field is read at commit time, so a listener replaced after the connection
                // was made still receives the content; its result tells the keyboard whether the
                // content was taken.
                return commitContentListener.onCommitContent(info);
            }
        });
    }
}
