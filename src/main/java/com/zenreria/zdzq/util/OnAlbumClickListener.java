/*
 * Has a single method, so MainActivity passes a lambda that opens the album named by the picture's
 * title.
 */
package com.zenreria.zdzq.util;

import com.zenreria.zdzq.entity.AlbumModel;

/**
 * Receives the picture tapped in an album group's strip.
 */
public interface OnAlbumClickListener {

    void onAlbumClick(AlbumModel album);
}
