/*
 * Passed between screens as a Parcelable; both fields are written and read back in the same order,
 * title first.
 */
package com.android.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The title and address of a page for WebViewActivity.
 */
public class WebData implements Parcelable {
    private final String title;
    private final String url;

    public WebData(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Creator<WebData> CREATOR = new Creator<WebData>() {
        @Override
        public WebData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString gets the title and
            // the second the url, matching writeToParcel; swapping the writes would swap the
            // fields.
            return new WebData(in.readString(), in.readString());
        }

        @Override
        public WebData[] newArray(int size) {
            return new WebData[size];
        }
    };
}
