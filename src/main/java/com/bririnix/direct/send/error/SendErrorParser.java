package com.bririnix.direct.send.error;

import com.a.a.a.l;
import com.a.a.a.o;

public final class SendErrorParser
{

	/**
	 * Returns null unless the current token is START_OBJECT. Unknown fields are read past and
	 * ignored. An explicit JSON null clears a string field to null instead of keeping its default.
	 */
	public static SendError parseFromJson(l parser)
	{
		SendError errorInstance = null;
		SendError error = new SendError();
		if(parser.d() != o.START_OBJECT)
		{
			parser.c();		
		}
		else
		{
			while (parser.a() != o.END_OBJECT)
			{
				String fieldName = parser.e();
				parser.a();
				if ("error_domain".equals(fieldName))
				{
					error.errorDomain = (parser.d() == o.VALUE_NULL ? null : parser.g());
				}
				else if ("error_code".equals(fieldName))
				{
					error.errorCode = (parser.d() == o.VALUE_NULL ? null : parser.g());
				}
				else if ("send_channel".equals(fieldName))
				{
					error.sendChannel = (parser.d() == o.VALUE_NULL ? null : parser.g());
				}
				else if ("is_transient".equals(fieldName))
				{
					error.isTransient = parser.o();
				}
				else if ("message".equals(fieldName))
				{
					error.message = (parser.d() == o.VALUE_NULL ? null : parser.g());
				}
				parser.c();
			}
			errorInstance = error;
		}
		return errorInstance;
	}
}
