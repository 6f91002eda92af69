package com.zenreria.pickmedialib;

/**
 * Picker library, written here from its callers: a picked picture, the path of its file.
 */
public class MediaData implements MediaModel {
    private final String path;

    public MediaData(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
