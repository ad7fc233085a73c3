/*
 * Posted to the UI thread by SearchDebounceTask, it calls the fragment's fetchSuggestions with the
 * task's query once the debounce delay has passed.
 */
package com.galmerel.app.Controllers.Dashboard.Fragments;

class DebounceRunnable implements Runnable {
    final SearchDebounceTask searchDebounceTask;

    DebounceRunnable(SearchDebounceTask task) {
        searchDebounceTask = task;
    }

    @Override
    public void run() {
        SearchDebounceTask task = searchDebounceTask;
        task.listener.fragment.fetchSuggestions(task.query);
    }
}
