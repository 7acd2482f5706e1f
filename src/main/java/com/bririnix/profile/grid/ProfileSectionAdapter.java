/*
 * Sectioned adapter for tagging search results that rebuilds its rows each time update is called.
 * Results with a user go to the search row section and results with a hashtag go to the hashtag
 * section. Each gets a numbered state object that is reused by display name. A load-more row is
 * appended while more pages remain. The stored list and more flag are public and also feed the
 * LoadMoreState that backs that load-more row.
 */
package com.bririnix.profile.grid;

import android.content.Context;

import com.bririnix.profile.api.model.TaggingSearchResult;
import com.bririnix.search.common.model.PlaceRowState;
import com.bririnix.search.core.rows.SearchRowBinder;
import com.bririnix.search.common.rows.HashtagRowAdapter;
import com.bririnix.search.ui.SearchResultsCallbacks;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfileSectionAdapter extends SectionedAdapter {

  // ----------------------------------------------------------------------
  // Immutable state
  // ----------------------------------------------------------------------

  private final SearchRowBinder itemsSection;

  private final LoadMoreAdapter loadMoreSection;

  private final HashtagRowAdapter sponsoredSection;

  private final LoadMoreController loadMoreItem;

  // ----------------------------------------------------------------------
  // Mutable cached state
  // ----------------------------------------------------------------------

  public final List<TaggingSearchResult> items;

  // Row state, keyed by display name
  private final Map<String, PlaceRowState> sections;

  public String cursor;

  public boolean hasMore;

  // ----------------------------------------------------------------------
  // Public constructor
  // ----------------------------------------------------------------------

  public ProfileSectionAdapter(
      final Context context,
      final UserSession userSession,
      final SearchResultsCallbacks source,
      final HashtagRowAdapter.Listener sponsoredSource) {
    this.items = new ArrayList<>();
    // Created once with this adapter, so its answers always follow whatever the latest update
    // stored.
    this.loadMoreItem = new LoadMoreState(this);

    this.sections = new HashMap<>();
    this.hasMore = false;

    // Sections
    this.itemsSection = new SearchRowBinder(context, userSession, source, false, null, false);
    this.sponsoredSection = new HashtagRowAdapter(context, sponsoredSource);
    this.loadMoreSection = new LoadMoreAdapter(context);

    this.setSections(new AdapterSection[] {
        this.itemsSection,
        this.sponsoredSection,
        this.loadMoreSection
    });
  }

  // ----------------------------------------------------------------------
  // Private functionality
  // ----------------------------------------------------------------------

  private PlaceRowState sectionFor(final String display) {
    // Returns the stored state for a display name, or creates and stores one. States are never
    // removed, so a name keeps the same object across updates.
    PlaceRowState section = this.sections.get(display);
    if (section == null) {
      section = new PlaceRowState();
      this.sections.put(display, section);
    }
    return section;
  }

  // ----------------------------------------------------------------------
  // Public functionality
  // ----------------------------------------------------------------------

  public final void update(
      final List<TaggingSearchResult> results,
      final String cursor,
      final boolean hasMore) {
    // The list is replaced rather than appended to, so each call must pass the full set of results
    // to show.
    this.items.clear();
    this.items.addAll(results);

    this.hasMore = hasMore;
    this.cursor = cursor;

    // Only results that produce a row consume a position, so positions stay consecutive. For
    // example, the sequence user, neither, hashtag yields positions 0 and 1.
    int position = 0;

    this.clearSections();
    for (int i = 0; i < this.items.size(); i++) {
      final TaggingSearchResult result = this.items.get(i);
      // A result with both a user and a hashtag is shown as a user row; a result with neither is
      // skipped.
      if (result.user != null) {
        // Results sharing a display name share one state object, so it ends up holding the last
        // position assigned to that name.
        final PlaceRowState section = this.sectionFor(result.getDisplayName());
        section.position = position++;
        this.addSection(result.user, section, this.itemsSection);
      } else if (result.hashtag != null) {
        final PlaceRowState section = this.sectionFor(result.getDisplayName());
        section.position = position++;
        this.addSection(result.hashtag, section, this.sponsoredSection);
      }
    }

    // The load-more row is added only while hasMore is true, with LoadMoreState as its data and no
    // state object.
    if (this.hasMore) {
      this.addSection(this.loadMoreItem, null, this.loadMoreSection);
    }

    this.updateAdapter();
  }
}
