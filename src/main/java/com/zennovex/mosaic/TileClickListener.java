/*
 * Receives the item of the tile MosaicView finds under a tap.
 */
package com.zennovex.mosaic;

public interface TileClickListener<T> {
    void onTileSelected(T item);
}
