/*
 * Debounces typing in the SearchView: each text change cancels the fragment's previous Timer,
 * which drops its pending task, and schedules a fresh SearchDebounceTask, so the fetch waits for
 * 500 ms without a newer change; submitting does nothing here.
 */
package com.galmerel.app.Controllers.Dashboard.Fragments;

import androidx.appcompat.widget.SearchView;

import java.util.Timer;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final VoiceSearchFragment fragment;

    SearchQueryListener(VoiceSearchFragment voiceSearchFragment) {
        fragment = voiceSearchFragment;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Restart the timer so the search runs only after 500 ms without a new query
        if (fragment.debounceTimer != null) {
            fragment.debounceTimer.cancel();
        }
        fragment.debounceTimer = new Timer();
        fragment.debounceTimer.schedule(new SearchDebounceTask(this, text), 500L);
        // Returning false leaves SearchView to its default handling of the change.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        return false;
    }
}
