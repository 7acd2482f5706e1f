/*
 * Builds a MediatedPage from a recording scheduler, a fake server source and a string adapter,
 * then runs the queued background tasks by hand. A load schedules a task. Running that task leaves
 * the page holding local and server results for the same query, merged as local|remote. A server
 * update for some other query leaves the page unchanged. When two loads are queued, the task for
 * the older query has no effect.
 */
package com.bririnix.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.task.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page that merges its own results for the query with a server source's results for the same
 * query, and drops the work of a query the user has already typed past.
 */
@RunWith(RobolectricTestRunner.class)
public class MediatedPageTest {
    final List<BackgroundCallable<?>> tasks = new ArrayList<>();
    /**
     * The scheduler only records tasks, so the test decides when and in what order each one runs.
     */
    final TaskScheduler scheduler = new TaskScheduler() {
        @Override
        public void schedule(BackgroundCallable<?> task) {
            tasks.add(task);
        }
    };
    /**
     * fetch tags the query as local, and merge joins the loaded and current values with a bar, so
     * the merged value shows both sources in a fixed order.
     */
    final PageAdapter<String, String> adapter = new PageAdapter<String, String>() {
        public Object fetch(String query) { return "local:" + query; }
        public String empty() { return ""; }
        public String merge(Object loaded, String current) { return loaded + "|" + current; }
    };
    final Server server = new Server();
    final List<String> seen = new ArrayList<>();

    /**
     * A synchronous fake: load sets the query and value at once and notifies the observer, and
     * loads counts the calls.
     */
    static class Server implements PageSource<String> {
        String query;
        String value;
        PageObserver<String> observer;
        int loads;

        public String getValue() { return value; }
        public void load(String q) {
            loads++;
            query = q;
            value = "remote:" + q;
            if (observer != null) observer.onChanged(this);
        }
        /**
         * A newly set observer is told the current state right away. Setting the same observer
         * again does nothing.
         */
        public void setObserver(PageObserver<String> o) {
            if (observer != o) {
                observer = o;
                if (o != null) o.onChanged(this);
            }
        }
        public String getTag() { return "server"; }
        public boolean isBusy() { return false; }
        public boolean hasError() { return false; }
        public String getQuery() { return query; }
        public void refresh() { }
    }

    /**
     * Runs a task's three steps in order on the test thread.
     */
    void run(BackgroundCallable<?> task) throws Exception {
        task.onStart();
        task.call();
        task.onFinish();
    }

    @Test
    public void aQueryMergesLocalAndServerResultsAndTellsTheObserver() throws Exception {
        // With the last flag false, the constructor schedules nothing and leaves the server's
        // query empty.
        MediatedPage<String, String> page = new MediatedPage<>(scheduler, server, adapter, false);
        assertTrue(tasks.isEmpty());
        assertEquals("", server.query);
        page.setObserver(new PageObserver<String>() {
            @Override
            public void onChanged(PageSource<String> source) {
                seen.add(source.getValue());
            }
        });
        page.load("ab");
        // load only schedules work, so the page stays loading until its task has run.
        assertTrue(page.isLoading());
        run(tasks.get(0));
        assertFalse(page.isLoading());
        assertEquals("local:ab|remote:ab", page.getValue());
        assertEquals("local:ab|remote:ab", seen.get(seen.size() - 1));
        // A server change for a different query is ignored, so the page keeps the ab result.
        server.query = "other";
        server.value = "late";
        page.onChanged(server);
        assertEquals("local:ab|remote:ab", page.getValue());
    }

    @Test
    public void theWorkOfAnOlderQueryIsDropped() throws Exception {
        // With the last flag true, the constructor schedules one task of its own, which sits at
        // index 0.
        MediatedPage<String, String> page = new MediatedPage<>(scheduler, server, adapter, true);
        assertEquals(1, tasks.size());
        page.load("a");
        page.load("ab");
        // Running the task for the outdated query "a" changes nothing: the page is still loading,
        // its value is still empty and the server was never asked.
        run(tasks.get(1));
        assertTrue(page.isLoading());
        assertEquals("", page.getValue());
        assertEquals(0, server.loads);
        // The task for "ab" gives the full merged value.
        run(tasks.get(2));
        assertEquals("local:ab|remote:ab", page.getValue());
    }
}
