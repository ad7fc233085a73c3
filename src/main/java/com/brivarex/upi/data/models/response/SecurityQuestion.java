/*
 * Holds a security question with its id, text and answer. Gson fills all three, but the parcel
 * carries only the id and the question.
 */
package com.brivarex.upi.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SecurityQuestion implements Parcelable {
    @SerializedName("quesId")
    public int id;
    @SerializedName("quesName")
    public String question;
    @SerializedName("secretAnswer")
    public String answer;

    public SecurityQuestion() {
        // Null Constructor
    }

    /**
     * Reads id and then question, matching writeToParcel; answer is not in the parcel, so it is
     * null on the rebuilt object.
     */
    public SecurityQuestion(Parcel in) {
        id = in.readInt();
        question = in.readString();
    }

    public static final Parcelable.Creator<SecurityQuestion> CREATOR = new Parcelable.Creator<SecurityQuestion>() {
        @Override
        public SecurityQuestion createFromParcel(Parcel in) {
            return new SecurityQuestion(in);
        }

        @Override
        public SecurityQuestion[] newArray(int size) {
            return new SecurityQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the question text, so adapters that call toString show it.
     */
    @Override
    public String toString() {
        return question;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
    }
}
