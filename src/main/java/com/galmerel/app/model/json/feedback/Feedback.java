/*
 * Holds one feedback entry: its text, a numeric rating and an id, each bound to a JSON key.
 */
package com.galmerel.app.model.json.feedback;

import com.google.gson.annotations.SerializedName;

public class Feedback {

    @SerializedName("feedback")
    String feedback;

    public String getFeedback() {
        return feedback;
    }

    public int getRating() {
        return rating;
    }

    public String get_id() {
        return _id;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * A primitive, so a missing "rating" key reads as 0.
     */
    @SerializedName("rating")
            int rating;
    /**
     * The JSON key is "id", not "_id", so renaming it breaks parsing.
     */
    @SerializedName("id")
    String _id;
}
