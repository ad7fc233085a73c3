/*
 * A TimerTask whose run fires on the Timer's background thread and hands the query to the UI
 * thread through DebounceRunnable, which starts the fetch.
 */
package com.galmerel.app.Controllers.Dashboard.Fragments;

import java.util.TimerTask;

class SearchDebounceTask extends TimerTask {
    final SearchQueryListener listener;
    final String query;

    SearchDebounceTask(SearchQueryListener searchQueryListener, String text) {
        listener = searchQueryListener;
        query = text;
    }

    @Override
    public void run() {
        listener.fragment.activity.runOnUiThread(new DebounceRunnable(this));
    }
}
