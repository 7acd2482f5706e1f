/*
 * Reads a SendError from a Jackson parser that sits on the error's first token. Anything that is
 * not an object is skipped and null is returned. An object is walked field by field and its five
 * known fields are copied. A JSON null in a string field becomes null, and unknown fields are
 * skipped.
 */
package com.bririnix.direct.send.error;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class SendErrorParser
{

	public static SendError parseFromJson(JsonParser parser) throws IOException
	{
		SendError errorInstance = null;
		SendError error = new SendError();
		if(parser.getCurrentToken() != JsonToken.START_OBJECT)
		{
			parser.skipChildren();		
		}
		else
		{
			while (parser.nextToken() != JsonToken.END_OBJECT)
			{
				String fieldName = parser.getCurrentName();
				// Moves from the field name to its value before the value is read.
				parser.nextToken();
				if ("error_domain".equals(fieldName))
				{
					error.errorDomain = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
				}
				else if ("error_code".equals(fieldName))
				{
					error.errorCode = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
				}
				else if ("send_channel".equals(fieldName))
				{
					error.sendChannel = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
				}
				else if ("is_transient".equals(fieldName))
				{
					// A JSON null or other non-boolean value is converted by Jackson and falls
					// back to false.
					error.isTransient = parser.getValueAsBoolean();
				}
				else if ("message".equals(fieldName))
				{
					error.message = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
				}
				// Skips a nested object or array so the loop resumes at the next field name; a
				// scalar is left as is.
				parser.skipChildren();
			}
			errorInstance = error;
		}
		return errorInstance;
	}
}
