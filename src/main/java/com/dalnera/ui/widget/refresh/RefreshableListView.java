// SHELL
package com.dalnera.ui.widget.refresh;

public class RefreshableListView extends android.widget.ListView {
    public RefreshableListView(android.content.Context context) {
        super(context);
    }

    public RefreshableListView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
