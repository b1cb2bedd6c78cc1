package com.weldaza.fma.generated.callback;

import android.view.View;

/** A click listener of a binding that hands the click on to the binding with the id of its source. */
public final class StaffClickListener implements View.OnClickListener {
  private final BookClassClickHandler mListener;
  private final int mSourceId;

  public StaffClickListener(BookClassClickHandler listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    mListener.onClick(mSourceId, view);
  }

  public interface BookClassClickHandler {
    void onClick(int sourceId, View view);
  }
}
