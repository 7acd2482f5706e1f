package com.bririnix.feed;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.collectAllTexts;
import static com.dalnera.common.network.api.ScreenTests.feedList;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.mainactivity.MainActivity;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment box under a post in the feed, as the seed account ada uses it against the stand-in
 * API server: once the post is seen the box shows, and what is typed in it is posted on the post.
 */
@RunWith(RobolectricTestRunner.class)
public class InlineCommentTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;

    @After
    public void restore() {
        if (this.controller != null) {
            // Lifecycle order is pause, stop, destroy; the controller is null only when the test
            // failed before building the activity.
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void commentsFromTheBoxUnderAPost() throws Exception {
        // Picks the first media whose caption starts with the prefix; get() throws if the seed
        // holds none.
        StandInState.Media post = this.api.server.state.media.stream().filter(m -> m.caption.startsWith("Sketch of the engine")).findFirst().get();
        Context context = RuntimeEnvironment.getApplication();
        logIn("ada", "lovelace1815");
        this.screens.start(context);
        // Built from the package's launch intent, as the launcher starts it; setup() runs the
        // activity through create, start and resume.
        this.controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        ListView feed = await(() -> feedList(this.controller.get().getWindow().getDecorView()));
        // The first post's box, shown once the post has been seen.
        EditText box = await(() -> (EditText) shown(layOut(feed), R.id.inline_composer_edittext));
        assertNotNull(box);
        box.performClick();
        box.setText("Lovely engine");
        ((View) box.getParent()).findViewById(R.id.inline_composer_post_button).performClick();
        // Waits until the post holds exactly one comment; a second, duplicate post would never
        // match size 1.
        StandInState.Comment comment = await(this.api.server.state, () -> post.comments.size() == 1 ? post.comments.get(0) : null);
        assertNotNull(comment);
        assertEquals("Lovely engine", comment.text);
        assertEquals("ada", comment.author.username);
        // The post's text lists the comment under its caption, and the box is empty again.
        assertNotNull(await(() -> texts(layOut(feed)).contains("ada Sketch of the engine #engines #history\n\nada Lovely engine") ? feed : null));
        assertEquals("", box.getText().toString());
    }

    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** The first shown view of the id under the view. */
    private static View shown(View view, int id) {
        // A hidden or zero-height view ends the search of its whole subtree.
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // Depth first in child order; leaf views skip the loop through its condition.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectAllTexts(root, out);
        return out;
    }
}
