/*
 * Writes a stats snapshot into each participant cell's debug overlay. For each registered
 * CallParticipantsManager with autoEnable set, each participant is matched to the first snapshot
 * key, in map iteration order, that contains the participant's id. The local user's text is
 * prefixed with the bandwidth estimates. The resulting string goes into the TextView of the
 * participant's cell, but only when that cell exists and its view is a FrameLayout.
 */
package com.bririnix.video.videocall.stats;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.igrtc.codec.BandwidthStats;
import com.bririnix.igrtc.codec.CallStats;
import com.bririnix.video.videocall.model.VideoCallParticipantHolder;
import com.bririnix.video.videocall.presenter.CallParticipantsManager;
import com.bririnix.video.videocall.view.VideoCallSurfaceContainerView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class BandwidthStatsUpdater implements Runnable {
  final VideoCallStatsManager manager;
  final BandwidthStats stats;

  BandwidthStatsUpdater(VideoCallStatsManager manager, BandwidthStats stats) {
    this.manager = manager;
    this.stats = stats;
  }

  @Override
  public final void run() {
    for (CallParticipantsManager listener
        : (CopyOnWriteArrayList<CallParticipantsManager>) (CopyOnWriteArrayList) manager.listeners) {
      BandwidthStats bandwidthStats = stats;
      if (listener.autoEnable) {
        // The copy gives the loop a fixed snapshot even if the stats map changes afterwards.
        Map<String, CallStats> statsSnapshots = new HashMap<>(bandwidthStats.statsSnapshots);
        for (VideoCallParticipantHolder participant : listener.participantModel.getParticipants()) {
          String currentId = participant.user.getId();
          for (Map.Entry<String, CallStats> snapshot : statsSnapshots.entrySet()) {
            // The match uses contains rather than equals, so a participant with id "42" matches a
            // key such as "recv_42_video".
            if (snapshot.getKey().contains(currentId)) {
              String statsText = snapshot.getValue().toString();
              // For the local user with estimates {up: 500}, the text becomes "BWE:\n | up: 500\n"
              // followed by the stats text.
              if (participant.matches(listener.localUser)) {
                StringBuilder builder = new StringBuilder();
                builder.append("BWE:\n");
                Map<String, String> bandwidthEstimates =
                    new HashMap<>(bandwidthStats.bandwidthEstimates);
                for (Map.Entry<String, String> estimate : bandwidthEstimates.entrySet()) {
                  builder.append(" | ")
                      .append(estimate.getKey())
                      .append(": ")
                      .append(estimate.getValue())
                      .append('\n');
                }
                statsText = builder.append(statsText).toString();
              }
              VideoCallSurfaceContainerView surfaceContainer = listener.view.surfaceContainer;
              String cellKey = participant.user.id;
              // Cells are looked up by the user's id field; participants without a cell are
              // skipped.
              if (surfaceContainer.cellsByKey.containsKey(cellKey)) {
                View cellView =
                    surfaceContainer.cellsByKey.get(cellKey).view;
                if (cellView instanceof FrameLayout) {
                  ((TextView) ((FrameLayout) cellView).findViewById(R.id.cell_debug_overlay))
                      .setText(statsText);
                }
              }
              // Only the first matching snapshot is used, so a participant with no matching key
              // keeps its old overlay text.
              break;
            }
          }
        }
      }
    }
  }
}
