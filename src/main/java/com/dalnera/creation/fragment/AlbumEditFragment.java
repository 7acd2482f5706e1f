// SHELL
package com.dalnera.creation.fragment;

import com.dalnera.base.fragment.BaseFragment;

/**
 * The ALBUM_EDIT screen (CreationStateRouter pushes it with the "standalone_mode" argument): the
 * album's items in an AlbumCarousel with the filter picker, mute and Next. Unfinished: its members
 * (sessionStore, pendingMediaStore, carousel, filterPicker, ...) are still to write, see
 * `gaps --members AlbumEditFragment`.
 */
public class AlbumEditFragment extends BaseFragment {
    @Override
    public String getModuleName() {
        return "album_edit";
    }
}
