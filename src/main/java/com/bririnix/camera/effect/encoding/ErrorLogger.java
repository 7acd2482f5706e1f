package com.bririnix.camera.effect.encoding;

import com.facebook.ah.d.l;
import com.dalnera.common.g.c;

// Forwards reported errors to the shared error reporter.
final class ErrorLogger extends l
{
	/**
	 * Passes type, id and throwable through unchanged, always with true as the last argument.
	 */
	@Override
	public final void a(String type, String id, Throwable throwable)
	{
		c.a().a(type, id, throwable, true);
	}
}
