package com.bririnix.direct.send;

import com.a.a.a.l;
import com.a.a.a.o;

public final class SeenTaskParser {
	public static SeenTask parseFromJson(l parser) {
		SeenTask task = new SeenTask();
		if (parser.d() != o.START_OBJECT) {
			parser.c();
			return null;
		}
		// Absent fields keep their defaults: null ids and a creation time of 0.
		while (parser.a() != o.END_OBJECT) {
			String s = parser.e();
			parser.a();
			if ("story_id".equals(s)) {
				// A JSON null id is stored as null.
				if (parser.d() == o.VALUE_NULL) {
					task.storyId = null;
				} else {
					task.storyId = parser.g();
				}
			} else if ("item_id".equals(s)) {
				if (parser.d() == o.VALUE_NULL) {
					task.itemId = null;
				} else {
					task.itemId = parser.g();
				}
			} else if ("task_creation_time_ms".equals(s)) {
				task.creationTimeMs = parser.m();
			}
			parser.c();
		}

		return task;
	}
}
