/*
 * Carries photo-viewer arguments across a Parcel: the URLs, optional on-screen rects and the
 * starting index, rebuilt through create when unparceled.
 */
package com.alronix.future.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图的参数: 图片地址、各图在屏幕上的位置(用于放大动画, 可为 null)和点开的那一张
 */
public class PhotoBrowseInfo implements Parcelable {
    private List<String> photoUrls;
    private List<Rect> viewLocalRects;
    private int currentPhotoPosition;

    /**
     * Lists are stored as the same references, not copied.
     */
    public static PhotoBrowseInfo create(List<String> photoUrls, List<Rect> viewLocalRects, int currentPhotoPosition) {
        PhotoBrowseInfo info = new PhotoBrowseInfo();
        info.photoUrls = photoUrls;
        info.viewLocalRects = viewLocalRects;
        info.currentPhotoPosition = currentPhotoPosition;
        return info;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public int getCurrentPhotoPosition() {
        return currentPhotoPosition;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order URLs, rects, index, and createFromParcel must read them
        // in exactly that order.
        dest.writeStringList(photoUrls);
        // A null list is written as -1, and createTypedArrayList then gives null back, so absent
        // rects stay null.
        dest.writeTypedList(viewLocalRects);
        dest.writeInt(currentPhotoPosition);
    }

    public static final Creator<PhotoBrowseInfo> CREATOR = new Creator<PhotoBrowseInfo>() {
        @Override
        public PhotoBrowseInfo createFromParcel(Parcel source) {
            List<String> urls = source.createStringArrayList();
            // Rect.CREATOR rebuilds each Rect.
            ArrayList<Rect> rects = source.createTypedArrayList(Rect.CREATOR);
            // The index is read last, after both lists.
            return create(urls, rects, source.readInt());
        }

        @Override
        public PhotoBrowseInfo[] newArray(int size) {
            return new PhotoBrowseInfo[size];
        }
    };
}
