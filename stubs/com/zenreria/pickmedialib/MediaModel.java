package com.zenreria.pickmedialib;

/**
 * Picker library, written here from its callers: a picked item, as the picker's result lists it.
 */
public interface MediaModel {

    String getPath();
}
