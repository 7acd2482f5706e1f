package com.dalnera.creation.manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bririnix.filterkit.filter.FilterPreset;
import com.dalnera.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The MANAGE state's screen, opened from the effect picker's manage tile (ManageEffectsEvent):
 * lists the filters the editors offer. Back leaves it through the creation state store.
 */
public final class ManageFragment extends BaseFragment {

    /** The filters a user picks from: every preset but the shaders that only copy frames. */
    static List<String> getFilterLabels() {
        List<String> labels = new ArrayList<>();
        for (FilterPreset preset : FilterPreset.values()) {
            if (preset != FilterPreset.YUV && preset != FilterPreset.OES) {
                labels.add(preset.label);
            }
        }
        return labels;
    }

    @Override
    public final String getModuleName() {
        return "manage_filters";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getFilterLabels()));
        return listView;
    }
}
