/*
 * Timer tick that hands a RowRefresher to the UI thread, since views may only change there.
 * RowRefresher toggles the expanded flag.
 */
package com.galmerel.app;

import java.util.TimerTask;

class TickerTask extends TimerTask {
  final BaseActivity activity;
  final String text;
  boolean expanded = true;

  TickerTask(BaseActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    activity.runOnUiThread(new RowRefresher(this));
  }
}
