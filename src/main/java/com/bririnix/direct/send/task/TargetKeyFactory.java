/*
 * Picks the map key for a share target.
 */
package com.bririnix.direct.send.task;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.Collections;
import java.util.List;

public final class TargetKeyFactory
{
	public static TargetKey keyFor(DirectShareTarget target)
	{
		List pickerReceipents = Collections.unmodifiableList(target.recipients);
		TargetKey key;
		// A single recipient is keyed by user, a group by its thread
		if (pickerReceipents.size() == 1)
		{
			// One recipient gives ("direct_user", recipient); zero or several recipients use the
			// thread key instead.
			key = new TargetKey<>("direct_user", pickerReceipents.get(0));
		}
		else
		{
			DirectThreadKey threadKey = target.threadKey;
			// Without a thread key the target cannot be keyed, so this throws.
			if (threadKey == null)
				throw new NullPointerException();
			key = new TargetKey<>("direct_thread", threadKey);
		}
		return key;
	}
}
