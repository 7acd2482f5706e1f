/*
 * Rebuilds the research settings menu every time the screen resumes. It reads current values from
 * the ResearchSettings singleton and attaches one listener per control, and each listener writes
 * changes back to the same preferences. The controls are two numeric fields for frame-drop
 * severity and frequency, two low-data switches, and a choice list of cold-start times plus a
 * disable option. The action bar shows a title and a back button, and pausing hides the soft
 * keyboard.
 */
package com.bririnix.research;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.menu.DividerItem;
import com.dalnera.ui.menu.EditableMenuItem;
import com.dalnera.ui.menu.MenuFragment;
import com.dalnera.ui.menu.HeaderItem;
import com.dalnera.ui.menu.TextItem;
import com.dalnera.ui.menu.ToggleItem;
import com.dalnera.ui.menu.OnValueEnteredListener;
import com.dalnera.ui.menu.ChoiceItem;
import com.dalnera.ui.menu.ChoiceOption;

import java.util.ArrayList;
import java.util.List;
import com.dalnera.actionbar.ActionBarService;

public final class ResearchSettingsFragment extends MenuFragment implements ActionBarConfigurer {

    /**
     * Preset times in milliseconds. Their order fixes both the order of the menu options and the
     * index that ColdStartTimeListener looks up.
     */
    public static final long[] coldStartTimes = {
            10000L,
            15000L,
            20000L,
            25000L
    };

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.research_settings);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public final String getModuleName() {
        return "research_settings";
    }

    @Override
    public final void onPause() {
        // The traceId returned by the opening Logger.a call is passed to the closing call after
        // the lifecycle work.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1503703627);
        super.onPause();
        // Closes any keyboard that a numeric field may have opened.
        DisplayUtil.hideSoftKeyboard(this.getView());
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1609347767, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -919169125);
        super.onResume();
        // Rebuilding here shows any change made since the menu was last displayed, including a
        // store that was cleared and recreated.
        ResearchSettings settings = ResearchSettings.getInstance();
        List items = new ArrayList<>();
        items.add(new DividerItem());
        items.add(new HeaderItem(R.string.negative_scroll_drop_severity));
        items.add(new TextItem(R.string.drop_severity_hint, null));
        OnValueEnteredListener onFrameDropSeverityListener = new FrameDropSeverityListener(this, settings);
        // Shows 0 when no severity is stored, and 0 is also the value that clears it.
        items.add(new EditableMenuItem(null, Integer.toString(settings.prefs.getInt("frame_drop_severity", 0)), onFrameDropSeverityListener, null, 2, false));
        items.add(new DividerItem());
        items.add(new HeaderItem(R.string.negative_scroll_drop_frequency));
        items.add(new TextItem(R.string.drop_frequency_hint, null));
        OnValueEnteredListener onFrameDropFrequencyListener = new FrameDropFrequencyListener(this, settings);
        items.add(new EditableMenuItem(null, Integer.toString(settings.prefs.getInt("frame_drop_frequency", 0)), onFrameDropFrequencyListener, null, 2, false));
        items.add(new HeaderItem(R.string.low_data_mode_enable));
        items.add(new ToggleItem(R.string.low_data_mode_toggle, settings.prefs.getBoolean("low_data_mode_enable", false), new LowDataModeToggleListener(this, settings)));
        items.add(new HeaderItem(R.string.low_data_mode_experience));
        items.add(new ToggleItem(R.string.low_data_mode_show_reload, settings.prefs.getBoolean("low_data_mode_experience", false), new LowDataExperienceListener(this, settings)));
        items.add(new DividerItem());
        items.add(new HeaderItem(R.string.cold_start_time));
        List<ChoiceOption> optionList = new ArrayList<>();
        for (long coldStartTime : coldStartTimes) {
            // For example, 10000L gives the key "10000ms" with the label "10s".
            optionList.add(new ChoiceOption(coldStartTime + "ms", (coldStartTime / 1000) + "s"));
        }
        // The key "0ms" matches the one built below from the 0L default, so an unset time shows
        // the disable option as selected.
        optionList.add(new ChoiceOption("0ms", this.getString(R.string.disable_research_setting)));
        // The selected key comes from the stored long; for example, 15000 gives "15000ms", which
        // selects the second option.
        items.add(new ChoiceItem(optionList, settings.prefs.getLong("cold_start_time", 0L) + "ms", new ColdStartTimeListener(this, settings)));
        this.setItems(items);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1939283972, traceId);
    }
}
