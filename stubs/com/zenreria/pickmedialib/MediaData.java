package com.zenreria.pickmedialib;

/**
 * A picked picture: the path of its file.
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
