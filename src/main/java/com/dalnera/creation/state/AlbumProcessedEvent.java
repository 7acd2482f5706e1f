package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Every item of the album has been rendered: moves on to the share screen.
 */
public final class AlbumProcessedEvent implements Event {
}
