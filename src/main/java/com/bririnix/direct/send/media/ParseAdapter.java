package com.bririnix.direct.send.media;

import com.fasterxml.jackson.core.JsonParser;
import com.bririnix.direct.thread.json.RealtimeEventParser;
import com.dalnera.common.network.api.ApiResponse;
import com.dalnera.common.network.api.ResponseParser;

/**
 * Every response is parsed as a realtime event.
 */
final class ParseAdapter extends ResponseParser
{
	final MediaSender owner;

	ParseAdapter(MediaSender sender)
	{
		owner = sender;
	}

	@Override
	public final ApiResponse parseResponse(JsonParser parser)
	{
		return RealtimeEventParser.parseFromJson(parser);
	}
}
