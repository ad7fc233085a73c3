/*
 * Carries a notification's title, body, time and icon, plus an attached collect request, between
 * components as a Parcelable. writeToParcel writes three strings, an int and a nested
 * CollectRequest. The Parcel constructor reads them back in exactly that order.
 */
package com.brivarex.upi.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationVo implements Parcelable {

    private String title;
    private String body;
    private String time;

    public int notificationIcon;
    public CollectRequest collectRequest;
    public String payeeName;

    public NotificationVo(){

    }

    protected NotificationVo(Parcel in) {
        title = in.readString();
        body = in.readString();
        time = in.readString();
        notificationIcon = in.readInt();
        // The nested request is rebuilt through CollectRequest.CREATOR, which is found through
        // that class's loader, and a null written here reads back as null.
        collectRequest = in.readParcelable(CollectRequest.class.getClassLoader());
    }

    public static final Creator<NotificationVo> CREATOR = new Creator<NotificationVo>() {
        @Override
        public NotificationVo createFromParcel(Parcel in) {
            return new NotificationVo(in);
        }

        @Override
        public NotificationVo[] newArray(int size) {
            return new NotificationVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(time);
        dest.writeInt(notificationIcon);
        dest.writeParcelable(collectRequest, flags);
    }

}
