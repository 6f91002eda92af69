/*
 * Carries the six strings of an encyclopedia entry between screens. writeToParcel writes them in
 * field order, and CREATOR reads them back in that same order through the constructor, so the two
 * must change together. Any of the strings may be null, because Parcel strings allow null. The
 * fields are final, so an entry never changes after it is built.
 */
package com.zenreria.zdzq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An encyclopedia entry, handed to its screen as a Parcelable.
 */
public class BaikeModel implements Parcelable {
    private final String title;
    private final String image;
    private final String pinyin;
    private final String type;
    private final String des;
    private final String baseInfo;

    public BaikeModel(String title, String image, String pinyin, String type, String des, String baseInfo) {
        this.title = title;
        this.image = image;
        this.pinyin = pinyin;
        this.type = type;
        this.des = des;
        this.baseInfo = baseInfo;
    }

    /**
     * Android looks for this static field by the name CREATOR when it rebuilds the object from an
     * extra; renaming or removing it breaks reading the extra.
     */
    public static final Creator<BaikeModel> CREATOR = new Creator<BaikeModel>() {
        @Override
        public BaikeModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the six reads fill title, image, pinyin,
            // type, des and baseInfo in the order writeToParcel wrote them.
            return new BaikeModel(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public BaikeModel[] newArray(int size) {
            return new BaikeModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(pinyin);
        dest.writeString(type);
        dest.writeString(des);
        dest.writeString(baseInfo);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public String getBaseInfo() {
        return baseInfo;
    }
}
