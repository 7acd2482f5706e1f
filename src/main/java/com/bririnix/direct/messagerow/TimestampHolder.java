/*
 * Wraps a row's timestamp TextView in a LazyView, built from its stub when the layout has one.
 */
package com.bririnix.direct.messagerow;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.viewstub.LazyView;

public final class TimestampHolder {
	final LazyView<TextView> timestampView;

	TimestampHolder(ViewGroup rowView) {
		ViewStub stubView = (ViewStub) rowView.findViewById(R.id.timestamp_stub);
		// Layouts without timestamp_stub fall back to the existing timestamp_separator view.
		if (stubView != null) {
			this.timestampView = new LazyView<>(stubView);
		} else {
			this.timestampView = new LazyView<>((TextView) rowView.findViewById(R.id.timestamp_separator));
		}
	}
}
