/*
 * Shows a static close-friends intro: a layout with four rows, each filled with a title string and
 * a description string, under an action bar whose title comes from resources and which has a
 * cancel icon on the left. It fetches nothing and keeps no state beyond its views.
 */
package com.bririnix.audience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.actionbar.ActionBarService;

public final class FavoritesNuxV3Fragment extends BaseFragment implements ActionBarConfigurer {
    @Override
    public final String getModuleName() {
        return "favorites_nux";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceId = Logger.a(a.b, 42, -376849501);
        View inflate = layoutInflater.inflate(R.layout.layout_close_friends_nux_v3, viewGroup, false);
        Logger.a(a.b, 43, 1864806009, traceId);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // All rows use the same title and description child ids, so one helper fills all four.
        bindRow(view, R.id.row_1, R.string.close_friends_nux_v3_row_1_title, R.string.close_friends_nux_v3_row_1_description);
        bindRow(view, R.id.row_2, R.string.close_friends_nux_v3_row_2_title, R.string.close_friends_nux_v3_row_2_description);
        bindRow(view, R.id.row_3, R.string.close_friends_nux_v3_row_3_title, R.string.close_friends_nux_v3_row_3_description);
        bindRow(view, R.id.row_4, R.string.close_friends_nux_v3_row_4_title, R.string.close_friends_nux_v3_row_4_description);
    }

    /**
     * Static because it needs only the view that is passed in, not any fragment state.
     */
    private static void bindRow(View view, int rowId, int titleId, int descriptionId) {
        View inflate = view.findViewById(rowId);
        ((TextView) inflate.findViewById(R.id.title)).setText(titleId);
        ((TextView) inflate.findViewById(R.id.description)).setText(descriptionId);
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        String title = actionBar.context.getResources().getString(R.string.close_friends_nux_v3_title);
        ActionBarService.prepareTitle(actionBar);
        actionBar.titleView.setText(title);
        // Only the icon is set here; this method attaches no click handling.
        actionBar.setLeftButton(R.drawable.nav_cancel);
    }
}
