/*
 * Builds and reads thread keys of the form recipient;thread_id:ID;type:TYPE, where the thread and
 * type parts are optional. buildKey("u1", "t9", "group") gives "u1;thread_id:t9;type:group".
 * extractThreadId on that key returns "t9".
 */
package com.bririnix.direct.inbox;

import android.text.TextUtils;

public final class ThreadKeyUtils {
	
	private static final String THREAD_KEY_DELIMITER = ";";
	private static final String THREAD_ID_TAG = "thread_id:";
	
	/** The thread id of a key, or null when it has none. */
	public static String parseThreadId(String threadKey) {
		String threadId = extractThreadId(threadKey);
		return threadId.isEmpty() ? null : threadId;
	}

	public static String extractThreadId(String threadKey) {
		String result = "";
		// Unless the key contains both ";" and "thread_id:", the empty result is returned. A bare
		// "u1" therefore yields it, and parseThreadId turns it into null.
		if (TextUtils.isEmpty(threadKey) ||
				!threadKey.contains(THREAD_KEY_DELIMITER) ||
				!threadKey.contains(THREAD_ID_TAG))
			return result;
		
		String[] kvPairs = threadKey.split(THREAD_KEY_DELIMITER);
		for (String kv : kvPairs) {
			if (kv.contains(THREAD_ID_TAG)) {
				// Returns the text after "thread_id:" in the first part that contains it, so later
				// thread_id parts are ignored.
				return kv.split(THREAD_ID_TAG)[1];
			}
		}
		
		return result;
	}
	
	public static String buildKey(String recipientId, String threadId, String type) {
		StringBuilder result = new StringBuilder();
		result.append(recipientId);
		
		// A null or empty thread id or type is left out together with its delimiter, so
		// buildKey("u1", null, "") returns just "u1".
		if (!TextUtils.isEmpty(threadId))
			result.append(THREAD_KEY_DELIMITER).append(THREAD_ID_TAG).append(threadId);
		
		if (!TextUtils.isEmpty(type))
			result.append(THREAD_KEY_DELIMITER).append("type:").append(type);
		
		return result.toString();
	}
}
