package com.bririnix.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collect;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import com.bririnix.android.R;
import com.bririnix.hashtag.autocomplete.AutocompleteAdapter;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The comment box's suggestions, as the seed account ada types in it: "@gr" lists grace from the
 * stand-in API server's user search and "#comp" the tag #compilers from its tag search; picking a
 * suggestion puts it in the text.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentAutocompleteTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void suggestsPeopleAndTagsWhileTyping() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        logIn("ada", "lovelace1815");
        this.screens.start(context);
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().windowFocusChanged(true);
        ListView feed = await(() -> feedList(this.controller.get().getWindow().getDecorView()));
        View comment = await(() -> layOut(feed).findViewById(R.id.row_feed_button_comment));
        comment.performClick();
        View screen = this.controller.get().getWindow().getDecorView();
        MultiAutoCompleteTextView box = await(() -> (MultiAutoCompleteTextView) screen.findViewById(R.id.layout_comment_thread_edittext));
        assertNotNull(await(() -> box.getAdapter()));

        // The window shows on screen, as a device tells it (the host here leaves it hidden), so the
        // box may open its suggestion list.
        ((ViewRootImpl) screen.getParent()).dispatchAppVisibility(true);
        type(box, "Ask @gr");
        assertEquals("[grace, Grace Hopper]", String.valueOf(suggestions(box, "grace")));
        box.setListSelection(0);
        box.performCompletion();
        assertEquals("Ask @grace ", box.getText().toString());

        type(box, "#comp");
        assertNotNull(suggestions(box, "#compilers"));
        box.setListSelection(0);
        box.performCompletion();
        assertEquals("Ask @grace #compilers ", box.getText().toString());
    }

    /** Types the text key by key at the end of the box. */
    private static void type(MultiAutoCompleteTextView box, String text) {
        for (char c : text.toCharArray()) {
            box.getText().insert(box.length(), String.valueOf(c));
        }
    }

    /** The texts of the shown suggestion list once its first row is the given one (null if never). */
    private static List<String> suggestions(MultiAutoCompleteTextView box, String first) throws Exception {
        return await(() -> {
            ListAdapter adapter = box.getAdapter();
            // The search waits until the typing pauses for 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!box.isPopupShowing() || ((AutocompleteAdapter) adapter).isLoading() || adapter.getCount() == 0) {
                return null;
            }
            List<String> out = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, new FrameLayout(box.getContext())), out);
            }
            return !out.isEmpty() && out.get(0).equals(first) ? out : null;
        });
    }

    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }
}
