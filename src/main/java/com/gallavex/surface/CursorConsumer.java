package com.gallavex.surface;

import android.database.Cursor;

import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.Map;

/** Implementation of the {@link Consumer} interface for processing a {@link Cursor}. */
public final class CursorConsumer implements Consumer {
  /**
   * Bundles its arguments so that each accepted cursor can be handed to the overlay cache together
   * with them.
   */
  public final SQLiteDocumentOverlayCache overlayCache;
  public final int[] counts;
  public final String[] firstValues;
  public final String[] secondValues;
  public final BackgroundQueue backgroundQueue;
  public final Map map;

  public CursorConsumer(
      SQLiteDocumentOverlayCache overlayCache,
      int[] counts,
      String[] firstValues,
      String[] secondValues,
      BackgroundQueue backgroundQueue,
      Map map) {
    this.overlayCache = overlayCache;
    this.counts = counts;
    this.firstValues = firstValues;
    this.secondValues = secondValues;
    this.backgroundQueue = backgroundQueue;
    this.map = map;
  }

  @Override
  public final void accept(Object obj) {
    // The object passed in must be a Cursor or the cast throws; the arrays and map are the same
    // instances as those passed to the constructor.
    this.overlayCache.c(this.counts, this.firstValues, this.secondValues, this.backgroundQueue, this.map, (Cursor) obj);
  }
}
