/*
 * Helpers for inbox rows: one picks up to two profile picture URLs to show for a thread's
 * participants, the other turns a lazily inflated frame into a tinted camera button. addCameraCell
 * resolves the icon and tint from the context and passes them to configureCameraCell, which swaps
 * which of two lazy views is visible and returns the visible frame for the caller to label and
 * wire up.
 */
package com.bririnix.direct.inbox.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;

import java.util.List;

public final class InboxCellHelper {
    /**
     * With no recipients or one, the second URL is null: one recipient gives its picture, and none
     * falls back to the user's own. With two or more, the first URL is the message sender's
     * picture if known, else the first recipient's, and the second is the second recipient's; if
     * that equals the first, the first recipient's is used instead, so a sender matching recipient
     * 1 gives (r1, r0).
     */
    public static Pair<String, String> buildRecipientPair(User user, List<PendingRecipient> list, DirectMessage directMessage) {
        String first;
        String second;
        if (list == null || list.size() < 2) {
            if (list != null && !list.isEmpty()) {
                return new Pair<String, String>(list.get(0).profilePicUrl, null);
            }
            return new Pair<String, String>(user.profilePicUrl, null);
        }
        if (directMessage == null || directMessage.getSender() == null || directMessage.getSender().profilePicUrl == null) {
            first = list.get(0).profilePicUrl;
        } else {
            first = directMessage.getSender().profilePicUrl;
        }
        second = list.get(1).profilePicUrl;
        // Avoid showing the same entry twice
        if (IdComparator.equal(first, second)) {
            second = list.get(0).profilePicUrl;
        }
        return new Pair<String, String>(first, second);
    }

    public static void addCameraCell(Context context, LazyView<FrameLayout> lazyViewState, LazyView<FrameLayout> lazyViewStateDefault, boolean whiteBackground, View.OnClickListener onClickListener) {
        // White backgrounds get a fixed grey tint; otherwise the tint comes from the theme
        // attribute.
        FrameLayout cameraCell = configureCameraCell(lazyViewState, lazyViewStateDefault, ContextCompat.getDrawable(context, R.drawable.inbox_cell_camera), whiteBackground ? ContextCompat.getColor(context, R.color.grey_9) : ThemeUtils.resolveColor(context.getTheme(), R.attr.directInboxInlineCameraTintColor));
        cameraCell.setContentDescription(context.getString(R.string.camera_description));
        cameraCell.setOnClickListener(onClickListener);
    }

    static FrameLayout configureCameraCell(LazyView<FrameLayout> lazyViewState, LazyView<FrameLayout> lazyViewStateDefault, Drawable cameraDrawable, int i) {
        // The first lazy view is hidden and the second shown before getView, so the frame returned
        // is the visible one.
        lazyViewState.setVisibility(View.GONE);
        lazyViewStateDefault.setVisibility(View.VISIBLE);
        FrameLayout view = lazyViewStateDefault.getView();
        TextView textView = (TextView) view.findViewById(R.id.options_text_view);
        // mutate gives this drawable its own state, so the colour filter does not tint other
        // drawables loaded from the same resource.
        cameraDrawable.mutate().setColorFilter(ColorFilters.forColor(i));
        DisplayUtil.setCompoundDrawables(textView, cameraDrawable, null, null, null);
        GB.IconCamColorChats(cameraDrawable);
        return view;
    }
}
