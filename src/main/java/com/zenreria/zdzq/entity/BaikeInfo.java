/*
 * A read-only value: description has a getter but no setter or constructor.
 */
package com.zenreria.zdzq.entity;

/**
 * The encyclopedia part of a recognition result.
 */
public class BaikeInfo {
    private String description;

    public String getDescription() {
        return description;
    }
}
