/*
 * Runnable that TickerTask posts to the UI thread to rebuild BaseActivity's ticker row. Each run
 * clears tickerLayout and then alternates between six animated copies of a fixed label and one
 * animated item per character of the ticker text. It flips the shared expanded flag each time.
 */
package com.galmerel.app;

import com.galmerel.app.Helpers.AnimationHelper;

class RowRefresher implements Runnable {
  final TickerTask ticker;

  RowRefresher(TickerTask ticker) {
    this.ticker = ticker;
  }

  @Override
  public void run() {
    ticker.activity.binding.tickerLayout.removeAllViews();

    if (ticker.expanded) {
      // The loop counter is the activity's own slideIndex field, so after the loop it is left at
      // the loop bound. Each index i passes i*100+1 (1, 101, 201 and so on) as the third argument.
      for(ticker.activity.slideIndex = 0; ticker.activity.slideIndex < 6; ++ticker.activity.slideIndex) {
        AnimationHelper.showAnimatedText(
                ticker.activity,
                ticker.activity.slideIndex,
                (ticker.activity.slideIndex*100)+1,
                ticker.activity.binding.tickerLayout,
                "Unnati"
        );
      }
      ticker.expanded = false;
    } else {
      // With an empty text this loop adds nothing, so the row stays blank for that tick.
      for(ticker.activity.slideIndex = 0; ticker.activity.slideIndex < ticker.text.length(); ++ticker.activity.slideIndex) {
        AnimationHelper.showAnimatedText(
                ticker.activity,
                ticker.activity.slideIndex,
                (ticker.activity.slideIndex*100)+1,
                ticker.activity.binding.tickerLayout,
                ticker.text
        );
      }
      ticker.expanded = true;
    }
  }
}
