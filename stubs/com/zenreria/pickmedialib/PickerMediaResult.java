package com.zenreria.pickmedialib;

import java.util.List;

/**
 * Picker library, written here from its callers: what the picker gave back, success, the request code it was asked with, and the picked items.
 */
public class PickerMediaResult {
    private final boolean success;
    private final int requestCode;
    private final List<MediaData> resultData;

    PickerMediaResult(boolean success, int requestCode, List<MediaData> resultData) {
        this.success = success;
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaData> getResultData() {
        return resultData;
    }
}
