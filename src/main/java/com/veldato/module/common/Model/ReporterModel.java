/*
 * Holds one reporter's code and name and moves them through a Parcel. writeToParcel writes
 * usercode and then username, and CREATOR reads them back in that order.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reporter; passed to the revelation screen as a Parcelable extra.
 */
public class ReporterModel implements Parcelable {
    public static final Creator<ReporterModel> CREATOR = new Creator<ReporterModel>() {
        @Override
        public ReporterModel createFromParcel(Parcel in) {
            ReporterModel model = new ReporterModel();
            // Reads must follow the write order in writeToParcel; swapping the two reads would
            // swap code and name.
            model.usercode = in.readString();
            model.username = in.readString();
            return model;
        }

        @Override
        public ReporterModel[] newArray(int size) {
            return new ReporterModel[size];
        }
    };

    private String usercode;
    private String username;

    public String getUsercode() {
        return usercode;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usercode);
        dest.writeString(username);
    }
}
