package com.zenreria.pickmedialib;

/**
 * Picker library, written here from its callers: what to pick, the kind of media, how many items at least and at most, and the request code that
 * the result carries back.
 */
public class PickerMediaParameter {
    String mimeType = "*/*";
    int minCount;
    int maxCount = 1;
    int requestCode;

    public PickerMediaParameter picture() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter maxCount(int count) {
        maxCount = count;
        return this;
    }

    public PickerMediaParameter max(int count) {
        return maxCount(count);
    }

    public PickerMediaParameter minCount(int count) {
        minCount = count;
        return this;
    }

    public PickerMediaParameter requestCode(int code) {
        requestCode = code;
        return this;
    }
}
