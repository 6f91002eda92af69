/*
 * A LitePal row that save() stores; a picture belongs to an album only through an equal title
 * string.
 */
package com.zenreria.zdzq.entity;

import org.litepal.LitePalSupport;

/**
 * A stored picture: its file path and the title of the album that holds it.
 */
public class AlbumModel extends LitePalSupport {
    public String title;
    public String path;
}
