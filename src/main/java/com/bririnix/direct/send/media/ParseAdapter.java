/*
 * Lets a ResponseParser hand each response's JSON to RealtimeEventParser, whose result is returned
 * as the ActivityFeedResponse.
 */
package com.bririnix.direct.send.media;

import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.bririnix.direct.thread.json.RealtimeEventParser;
import com.dalnera.common.network.api.ResponseParser;
import java.io.IOException;

final class ParseAdapter extends ResponseParser
{
	final MediaSender owner;

	ParseAdapter(MediaSender sender)
	{
		owner = sender;
	}

	@Override
	public final ActivityFeedResponse parseResponse(JsonParser parser) throws IOException
	{
		return RealtimeEventParser.parseFromJson(parser);
	}
}
