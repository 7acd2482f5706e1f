package com.bririnix.direct.send;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SeenTaskListParser {
	public static SeenTaskList parseFromJson(l parser) {
		SeenTaskList seenTaskList = new SeenTaskList();

		// Input that is not an object yields null, not an empty list.
		if (parser.d() != o.START_OBJECT) {
			parser.c();
			return null;
		}
		while (parser.a() != o.END_OBJECT) {
			String s = parser.e();
			parser.a();

			// Only task_status_list is read into the result.
			if ("task_status_list".equals(s)) {
				List<SeenTask> seenTasks = null;
				if (parser.d() == o.START_ARRAY) {
					seenTasks = new ArrayList<SeenTask>();
					while (parser.a() != o.END_ARRAY) {
						SeenTask seenTask = SeenTaskParser.parseFromJson(parser);
						// Elements the task parser rejects are dropped.
						if (seenTask != null) {
							seenTasks.add(seenTask);
						}
					}
				}
				seenTaskList.tasks = Collections.unmodifiableList(seenTasks);
			}
			parser.c();
		}

		return seenTaskList;
	}
}
