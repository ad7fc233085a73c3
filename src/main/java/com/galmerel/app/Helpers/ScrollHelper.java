/*
 * After a 500 ms delay, scrolls the sub list so that items next to the new center position are
 * brought into view. When the center has moved ahead by more than one, it scrolls up to two items
 * past the center, limited by the end of the list. Otherwise it scrolls two items before the
 * center, one before it at position 1, or to the start at position 0.
 */
package com.galmerel.app.Helpers;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {
    public static void scrollRecyclerToPosition(int centerItemPosition, int prevCenterItemPosition, RecyclerView.Adapter subAdapter, RecyclerView subRecycler) {

        // Example: with prev 3 and center 6, diff is 3 and the scroll goes to 8 in a 10-item list.
        // With prev 5 and center 6, diff is 1 and the scroll goes to 4.
        int diff = centerItemPosition - prevCenterItemPosition;

        // A Handler built with no arguments uses the calling thread's looper, so this method must
        // be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A forward jump aims at center + 2, then center + 1, then the center itself,
                // whichever still falls inside the item count.
                if (centerItemPosition > -1 && diff > 1) {
                    if (subAdapter.getItemCount() > 2 && centerItemPosition < subAdapter.getItemCount() - 2) {
                        subRecycler.smoothScrollToPosition(centerItemPosition + 2);
                    } else if (subAdapter.getItemCount() > 2 && centerItemPosition < subAdapter.getItemCount() - 1) {
                        subRecycler.smoothScrollToPosition(centerItemPosition + 1);
                    } else if (subAdapter.getItemCount() > 2 && centerItemPosition < subAdapter.getItemCount()) {
                        subRecycler.smoothScrollToPosition(centerItemPosition);
                    } else if (centerItemPosition < subAdapter.getItemCount()) {
                        subRecycler.smoothScrollToPosition(centerItemPosition);
                    }
                }

                // This block runs after the one above, so both can issue a scroll. It runs for
                // small moves, or backward moves, when the center is at 2 or more and at least two
                // items lie after it.
                if (diff < 2 && centerItemPosition >= 2) {
                    if (subAdapter.getItemCount() > 2 && centerItemPosition < subAdapter.getItemCount() - 2) {
                        subRecycler.smoothScrollToPosition(centerItemPosition - 2);
                    }
                } else {
                    // Position 1 with a small move scrolls to 0, but only when the list has more
                    // than two items.
                    if (centerItemPosition == 1 && diff < 2) {
                        if (subAdapter.getItemCount() > 2 && centerItemPosition < subAdapter.getItemCount() - 1) {
                            subRecycler.smoothScrollToPosition(centerItemPosition - 1);
                        }
                    } else if (centerItemPosition < subAdapter.getItemCount()) {
                        if (centerItemPosition == 0) {
                            subRecycler.smoothScrollToPosition(centerItemPosition);
                        }
                    }
                }
            }
        }, 500);
    }
}
