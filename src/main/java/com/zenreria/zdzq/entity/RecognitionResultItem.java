/*
 * One match: a keyword, a root and a nested BaikeInfo. The field and its getter keep the
 * underscore, so a JSON key spelled baike_info maps onto it by name.
 */
package com.zenreria.zdzq.entity;

/**
 * One thing that the recognition service saw.
 */
public class RecognitionResultItem {
    private String keyword;
    private String root;
    private BaikeInfo baike_info;

    public String getKeyword() {
        return keyword;
    }

    public String getRoot() {
        return root;
    }

    public BaikeInfo getBaike_info() {
        return baike_info;
    }
}
