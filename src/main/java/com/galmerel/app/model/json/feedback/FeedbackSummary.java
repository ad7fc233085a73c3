package com.galmerel.app.model.json.feedback;

import java.io.Serializable;

/**
 * Whether and how the user has given app feedback; no field of it is read yet.
 */
public class FeedbackSummary implements Serializable {
}
