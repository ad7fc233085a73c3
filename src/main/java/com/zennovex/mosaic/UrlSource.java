/*
 * Gives the address MosaicView loads each item's tile image from.
 */
package com.zennovex.mosaic;

public interface UrlSource {
    String toUrl();
}
