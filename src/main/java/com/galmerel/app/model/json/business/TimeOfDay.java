package com.galmerel.app.model.json.business;

import com.galmerel.app.model.json.address.OpeningHours;

/**
 * A time of day picked in the work-time dialog; it is stored as the opening or closing time of an
 * address Timing, so it is an OpeningHours.
 */
public class TimeOfDay extends OpeningHours {
}
