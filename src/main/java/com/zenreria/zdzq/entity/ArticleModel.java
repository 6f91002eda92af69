/*
 * Filled by Gson from the title and img keys of each object in the articles asset.
 */
package com.zenreria.zdzq.entity;

/**
 * An article row: its title and cover image.
 */
public class ArticleModel {
    public String title;
    public String img;
}
