/*
 * Click handler that answers every tap with a long toast showing the
 * product_tagging_carousel_editing_not_available string, using the context captured at
 * construction.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;

final class ProductTagEditingUnavailableListener implements View.OnClickListener {
    final Context context;

    ProductTagEditingUnavailableListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The first Logger call's result is passed to the closing call, so the two calls bracket
        // the toast.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 368607902);
        Toast.makeText(this.context, R.string.product_tagging_carousel_editing_not_available, Toast.LENGTH_LONG).show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 807866746, traceId);
    }
}
