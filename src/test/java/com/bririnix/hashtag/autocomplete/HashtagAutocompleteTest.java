/*
 * Adds a caption to the shared AutocompleteIndex and asks the local source for tags matching
 * "#Sun". It merges that result with six server tags and binds two merged entries to one recycled
 * adapter row. The "recent" label and the post-count text are compared with the app's own string
 * resources.
 */
package com.bririnix.hashtag.autocomplete;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.autocomplete.AutocompleteIndex;
import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hashtag suggestions while typing a caption: up to two tags the user wrote before come first,
 * marked recent, then up to four of the server's that are not among them, each row showing its
 * post count or "recent".
 */
@RunWith(RobolectricTestRunner.class)
public class HashtagAutocompleteTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a tag the way a server reply carries it, with its post count filled in.
     */
    static Hashtag server(String name, int posts) {
        Hashtag tag = new Hashtag(name);
        tag.mediaCount = posts;
        return tag;
    }

    /**
     * Takes Object because fetch and merge return untyped values. It casts to a list of Hashtag
     * and fails on anything else.
     */
    static List<String> names(Object tags) {
        List<String> names = new ArrayList<>();
        for (Object tag : (List<?>) tags) {
            names.add(((Hashtag) tag).name);
        }
        return names;
    }

    @Test
    public void recentTagsComeFirstAndServerTagsFillUpWithoutRepeats() {
        AutocompleteIndex.addText("beach #sunset and #sunrise, #sundae #sea");
        LocalHashtagDataSource local = new LocalHashtagDataSource(2, 4);
        // Three caption tags start with "sun" and only the first two written come back, in caption
        // order; the capital letter and the hash in the query still match.
        Object recent = local.fetch("#Sun");
        assertEquals(java.util.Arrays.asList("sunset", "sunrise"), names(recent));

        List<Hashtag> fromServer = new ArrayList<>();
        for (String name : new String[] {"sunrise", "sun", "sunny", "sunday", "sunflower", "sundown"}) {
            fromServer.add(server(name, 1200));
        }
        // The server's "sunrise" is already among the recent tags and is skipped. The next four
        // server tags fill the list, and "sundown", the sixth, falls outside the limit of four.
        Object merged = local.merge(recent, fromServer);
        assertEquals(java.util.Arrays.asList("sunset", "sunrise", "sun", "sunny", "sunday", "sunflower"), names(merged));

        HashtagAutocompleteAdapter adapter = new HashtagAutocompleteAdapter(context);
        View row = adapter.getView(0, null, new FrameLayout(context), ((List<?>) merged).get(0), null);
        assertEquals("#sunset", ((TextView) row.findViewById(R.id.row_hashtag_textview_tag_name)).getText().toString());
        TextView count = row.findViewById(R.id.row_hashtag_textview_media_count);
        assertEquals(context.getString(R.string.recent).toLowerCase(), count.getText().toString());
        // Rebinding the same row with the server tag "sun" replaces "recent" with its post count,
        // 1200, shown as "1,200".
        adapter.getView(0, row, null, ((List<?>) merged).get(2), null);
        assertEquals(context.getString(R.string.posts_plural, "1,200"), count.getText().toString());
    }
}
