/*
 * Carries one media item between activities as a Parcelable of three strings: type, URL and an
 * optional local path.
 */
package com.cyvatro.ydg.ui.IM.browse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture ("img") or video ("video") of a chat: its URL and, on the sender's device, its path.
 */
public class BrowseBean implements Parcelable {

    private String type;
    private String url;
    private String path;

    public BrowseBean(String type, String url, String path) {
        this.type = type;
        this.url = url;
        this.path = path;
    }

    /**
     * Must read in the same order writeToParcel writes: type, url, path.
     */
    protected BrowseBean(Parcel in) {
        type = in.readString();
        url = in.readString();
        path = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances, as getParcelableArrayListExtra
     * does in BrowseActivity.
     */
    public static final Creator<BrowseBean> CREATOR = new Creator<BrowseBean>() {
        @Override
        public BrowseBean createFromParcel(Parcel in) {
            return new BrowseBean(in);
        }

        @Override
        public BrowseBean[] newArray(int size) {
            return new BrowseBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(path);
    }
}
