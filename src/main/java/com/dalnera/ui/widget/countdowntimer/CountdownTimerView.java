// SHELL
package com.dalnera.ui.widget.countdowntimer;

public class CountdownTimerView extends android.view.View {
    public CountdownTimerView(android.content.Context context) {
        super(context);
    }

    public CountdownTimerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
