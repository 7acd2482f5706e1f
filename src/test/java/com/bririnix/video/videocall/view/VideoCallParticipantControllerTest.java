/*
 * Drives VideoCallParticipantController with tagged views and reads the grid's cellRows back as
 * text, so layout can be asserted as a string such as "ad|bc". Participants are kept in a map so
 * every call about an id uses the same holder instance.
 */
package com.bririnix.video.videocall.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.video.videocall.model.VideoCallParticipantHolder;
import com.dalnera.user.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video call screen's grid of participant videos (at most four, in two rows): the first two
 * stack, the third and fourth pair with the singles from the bottom up, a lone row never holds two,
 * and a participant's avatar tile shows exactly while their video is out of the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallParticipantControllerTest {
    final Context context = RuntimeEnvironment.getApplication();
    final VideoCallSurfaceContainerView grid = new VideoCallSurfaceContainerView(context);
    final VideoCallParticipantController controller = new VideoCallParticipantController(new View(context),
            new LinearLayout(context), new HorizontalScrollView(context), new TextView(context), grid, null, 3);
    final Map<String, VideoCallParticipantHolder> people = new HashMap<>();

    VideoCallParticipantHolder person(String id) {
        // computeIfAbsent returns the same holder each time, so hideVideo and getTileView refer to
        // the participant the controller already knows.
        return people.computeIfAbsent(id, key -> {
            User user = new User();
            user.id = key;
            return new VideoCallParticipantHolder(user, null);
        });
    }

    void show(String id) {
        View video = new View(context);
        // The tag carries the id so rows() can tell which video sits in each cell.
        video.setTag(id);
        controller.showVideo(person(id), video, false);
    }

    String rows() {
        List<String> rows = new ArrayList<>();
        // Each row's ids are concatenated and rows are joined with "|", so two rows of two give
        // e.g. "ad|bc".
        for (List<VideoCell> row : grid.cellRows) {
            StringBuilder ids = new StringBuilder();
            for (VideoCell cell : row) {
                ids.append(cell.view.getTag());
            }
            rows.add(ids.toString());
        }
        return String.join("|", rows);
    }

    @Test
    public void participantsFillAndLeaveTheGrid() {
        show("a");
        show("b");
        assertEquals("a|b", rows());
        show("c");
        show("d");
        show("e");
        // c pairs with the bottom single b, then d with the top single a; e is a fifth video and
        // gets no cell, so the grid keeps four children.
        assertEquals("ad|bc", rows());
        assertEquals(4, grid.getChildCount());
        // a's video is in the grid, so its avatar tile is hidden.
        assertEquals(View.GONE, controller.getTileView(person("a")).getVisibility());

        controller.hideVideo(person("d"));
        // Removing d leaves a alone in the top row, and d's tile reappears.
        assertEquals("a|bc", rows());
        assertEquals(View.VISIBLE, controller.getTileView(person("d")).getVisibility());
        controller.hideVideo(person("a"));
        // With a gone only b and c remain, and they stack one per row.
        assertEquals("b|c", rows());
        show("a");
        // The returning a pairs with the bottom single c.
        assertEquals("b|ca", rows());
        assertEquals(3, grid.getChildCount());
        // There is one tile per participant ever shown, including e, whose video never entered the
        // grid.
        assertEquals(5, controller.tileContainer.getChildCount());
    }
}
