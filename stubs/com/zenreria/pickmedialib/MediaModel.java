package com.zenreria.pickmedialib;

/**
 * A picked item, as the picker's result lists it.
 */
public interface MediaModel {

    String getPath();
}
