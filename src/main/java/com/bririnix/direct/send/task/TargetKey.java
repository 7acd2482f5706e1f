/*
 * Map key pairing a namespace with a value; two keys are equal when both parts are equal.
 */
package com.bririnix.direct.send.task;

import java.util.Arrays;

public final class TargetKey<T>
{
	private final String namespace;
	private final T value;
	public TargetKey(String namespace, T value) {
		this.namespace = namespace;
		this.value = value;
    }

	@Override
	public final boolean equals(Object obj)
	{
		boolean equal = false;
		if (obj != null)
		{
			if (obj == this)
			{
				equal = true;
			}
			else if (obj instanceof TargetKey)
			{
				TargetKey other = (TargetKey) obj;
				// equals needs a non-null namespace and value on the other key, or it throws.
				if (other.namespace.equals(namespace) && other.value.equals(value))
					equal = true;
			}
		}
		return equal;	
	}

	@Override
	public final int hashCode()
	{
		Object[] values = new Object[2];
		values[0] = namespace;
		values[1] = value;
		// Hash is built from the same two parts as equals, so equal keys always hash alike.
		return Arrays.hashCode(values);
	}
}
