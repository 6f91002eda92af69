/*
 * Holds the list of matches; the field has no setter and starts as null.
 */
package com.zenreria.zdzq.entity;

import java.util.List;

/**
 * The recognition service's answer.
 */
public class RecognitionResult {
    private List<RecognitionResultItem> result;

    public List<RecognitionResultItem> getResult() {
        return result;
    }
}
