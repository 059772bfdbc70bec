/*
 * Holds one politics figure and moves it through a Parcel. writeToParcel writes four strings and
 * then the label list, and CREATOR reads them back in the same order into a new instance. The two
 * must stay in step: a new field has to be written and read at the same position in both.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A politics figure; passed between screens as a Parcelable extra.
 */
public class PoliticsManModel implements Parcelable {
    public static final Creator<PoliticsManModel> CREATOR = new Creator<PoliticsManModel>() {
        @Override
        public PoliticsManModel createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and sets the private fields directly,
            // which is allowed because CREATOR is nested in this class.
            PoliticsManModel model = new PoliticsManModel();
            model.userid = in.readString();
            model.username = in.readString();
            model.user_icon = in.readString();
            model.text_introduction = in.readString();
            // Reads back the list that writeStringList wrote; a null list written comes back as
            // null.
            model.user_label_array = in.createStringArrayList();
            return model;
        }

        @Override
        public PoliticsManModel[] newArray(int size) {
            return new PoliticsManModel[size];
        }
    };

    private String userid;
    private String username;
    private String user_icon;
    private String text_introduction;
    private List<String> user_label_array;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getText_introduction() {
        return text_introduction;
    }

    public List<String> getUser_label_array() {
        return user_label_array;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(user_icon);
        dest.writeString(text_introduction);
        dest.writeStringList(user_label_array);
    }
}
