/*
 * A LitePal row whose title is the string that picture rows carry to belong to it.
 */
package com.zenreria.zdzq.entity;

import org.litepal.LitePalSupport;

/**
 * A stored album name.
 */
public class AlbumnameModel extends LitePalSupport {
    public String title;
}
