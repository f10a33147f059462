package com.evmeto.news.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * A loaded bitmap with the ImageView it is meant for, handed from {@link GetBitMap} to the UI thread
 * inside a Message bundle. Only the bitmap survives parcelling.
 */
public class BitmapData implements Parcelable {

    public ImageView imageView;
    public Bitmap bitmap;

    public BitmapData(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    protected BitmapData(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BitmapData> CREATOR = new Creator<BitmapData>() {
        @Override
        public BitmapData createFromParcel(Parcel in) {
            return new BitmapData(in);
        }

        @Override
        public BitmapData[] newArray(int size) {
            return new BitmapData[size];
        }
    };
}
