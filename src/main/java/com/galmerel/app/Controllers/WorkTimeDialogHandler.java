/*
 * Edits a business's working days and opening hours in a dialog. onConfigure finds the views,
 * highlights the days already in openDays, prefills both time boxes from the stored Address and
 * attaches the day toggles. onShow then wires cancel, the two time pickers and save, so it depends
 * on onConfigure having run. Each day's open state lives in a boolean kept in step with its box's
 * colours. Save builds a display string and an Address holding the chosen times and the days not
 * marked open, then passes both to the about fragment and closes.
 */
package com.galmerel.app.Controllers;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.model.json.address.Timing;
import com.galmerel.app.model.json.business.TimeOfDay;

import java.util.ArrayList;
import java.util.Calendar;

public class WorkTimeDialogHandler implements DialogHelper.DialogCallback{
    Activity activity;
    /**
     * The seven day boxes also show the state: white text means the day is marked open.
     */
    ImageView cancelButton;
    TextView mondayBox;
    TextView tuesdayBox;
    TextView wednesdayBox;
    TextView thursdayBox;
    TextView fridayBox;
    TextView saturdayBox;
    TextView sundayBox;
    /**
     * Save treats the exact text "- - : - -" in these boxes as no time set and reports any other
     * text as shown.
     */
    private TextView openingTimeBox;
    private TextView closingTimeBox;
    private LinearLayout saveButton;
    /**
     * Each flag starts false, so a day is saved as closed unless openDays names it or the user
     * taps it on.
     */
    boolean mondayOpen = false;
    boolean tuesdayOpen = false;
    boolean wednesdayOpen = false;
    boolean thursdayOpen = false;
    boolean fridayOpen = false;
    boolean saturdayOpen = false;
    boolean sundayOpen = false;
    BusinessProfileAboutFragment listener;
    /**
     * Created once per handler, so every save from this dialog fills and passes the same Address
     * object, replacing its timing and closed-days values.
     */
    Address result = new Address();
    /**
     * Given the current opening and closing times on each save before being set on result.
     */
    Timing timing = new Timing();
    /**
     * These are seeded from the business's stored times when the dialog is configured and then
     * updated from the time pickers, so saving without picking a time keeps the stored times.
     */
    TimeOfDay openingTime = new TimeOfDay();
    TimeOfDay closingTime = new TimeOfDay();
    /**
     * Matched by exact English day names such as "Monday"; any other spelling or case leaves that
     * day off.
     */
    ArrayList<String> openDays;

    /**
     * May be null; every read of its timing is guarded by null checks on the Address, its Timing
     * and the time itself.
     */
    Address business;


    /**
     * Only the references are stored; openDays must be non-null because onConfigure calls contains
     * on it.
     */
    public WorkTimeDialogHandler(FragmentActivity activity, BusinessProfileAboutFragment listener, Address business,ArrayList<String> openDays) {
        this.activity = activity;
        this.listener = listener;
        this.business = business;
        this.openDays = openDays;
    }

    @Override
    public void onConfigure(androidx.appcompat.app.AlertDialog dialog) {
        mondayBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogMonBox);
        tuesdayBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogTueBox);
        wednesdayBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogWedBox);
        thursdayBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogThuBox);
        fridayBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogFriBox);
        saturdayBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogSatBox);
        sundayBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogSunBox);
        cancelButton = (ImageView) dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogCancelButton);
        openingTimeBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogOpeningTimeBox);
        closingTimeBox = (TextView)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogClosingTimeBox);
        saveButton = (LinearLayout)dialog.findViewById(R.id.businessProfileAboutWorkTimeDialogSaveButton);


        // Days found in the incoming open list start highlighted, matching the same state a tap
        // produces.
        if(openDays.contains("Monday"))
        {
            mondayBox.setTextColor(activity.getResources().getColor(R.color.white));
            mondayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelgreen));
            mondayOpen = true;
        }
        if(openDays.contains("Tuesday"))
        {
            tuesdayBox.setTextColor(activity.getResources().getColor(R.color.white));
            tuesdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelblue));
            tuesdayOpen = true;
        }
        if(openDays.contains("Wednesday"))
        {
            wednesdayBox.setTextColor(activity.getResources().getColor(R.color.white));
            wednesdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pasteldarkgreen));
            wednesdayOpen = true;
        }
        if(openDays.contains("Thursday"))
        {
            thursdayBox.setTextColor(activity.getResources().getColor(R.color.white));
            thursdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelbrightgreen));
            thursdayOpen = true;
        }
        if(openDays.contains("Friday"))
        {
            fridayBox.setTextColor(activity.getResources().getColor(R.color.white));
            fridayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelcoralgreen));
            fridayOpen = true;
        }
        if(openDays.contains("Saturday"))
        {
            saturdayBox.setTextColor(activity.getResources().getColor(R.color.white));
            saturdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelgreen));
            saturdayOpen = true;
        }
        if(openDays.contains("Sunday"))
        {
            sundayBox.setTextColor(activity.getResources().getColor(R.color.white));
            sundayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelblue));
            sundayOpen = true;
        }

        // Each stored time is shown as hour and minute joined by a colon with no zero padding, so
        // 9:05 displays as "9:5". A missing Timing or time leaves the box's text unchanged and
        // openingTime as newly constructed.
        if(business!=null&&business.getTiming()!=null&&business.getTiming().getOpening()!=null) {
            openingTimeBox.setText(business.getTiming().getOpening().getHour() + ":" + business.getTiming().getOpening().getMinute());
            openingTime.setHour(business.getTiming().getOpening().getHour());
            openingTime.setMinute(business.getTiming().getOpening().getMinute());
        }
        // The closing time follows the same rule on its own, so an Address with only an opening
        // time fills just the opening box.
        if(business!=null&&business.getTiming()!=null&&business.getTiming().getClosing()!=null) {
            closingTimeBox.setText(business.getTiming().getClosing().getHour() + ":" + business.getTiming().getClosing().getMinute());
            closingTime.setHour(business.getTiming().getClosing().getHour());
            closingTime.setMinute(business.getTiming().getClosing().getMinute());
        }

        // Taps toggle by the box's current text colour: anything but white turns the day on with
        // Monday's green circle, and white turns it off with blue text and a blue border.
        mondayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the colour is the state, a day highlighted from openDays is already
                // white, so its first tap switches it off.
                if(mondayBox.getCurrentTextColor()!=activity.getResources().getColor(R.color.white))
                {
                    mondayBox.setTextColor(activity.getResources().getColor(R.color.white));
                    mondayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelgreen));
                    mondayOpen = true;
                }
                else {
                    mondayBox.setTextColor(activity.getResources().getColor(R.color.bluetheme));
                    mondayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_border_blue));
                    mondayOpen = false;
                }
            }
        });
        // Tuesday uses the same toggle, with the pastel blue circle when on.
        tuesdayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tuesdayBox.getCurrentTextColor()!=activity.getResources().getColor(R.color.white))
                {
                    tuesdayBox.setTextColor(activity.getResources().getColor(R.color.white));
                    tuesdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelblue));
                    tuesdayOpen = true;
                }
                else {
                    tuesdayOpen = false;
                    tuesdayBox.setTextColor(activity.getResources().getColor(R.color.bluetheme));
                    tuesdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_border_blue));
                }
            }
        });
        // Wednesday uses the dark pastel green circle when on.
        wednesdayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wednesdayBox.getCurrentTextColor()!=activity.getResources().getColor(R.color.white))
                {
                    wednesdayBox.setTextColor(activity.getResources().getColor(R.color.white));
                    wednesdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pasteldarkgreen));
                    wednesdayOpen = true;
                }
                else {

                    wednesdayBox.setTextColor(activity.getResources().getColor(R.color.bluetheme));
                    wednesdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_border_blue));
                    wednesdayOpen = false;
                }
            }
        });
        // Thursday uses the bright pastel green circle when on.
        thursdayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(thursdayBox.getCurrentTextColor()!=activity.getResources().getColor(R.color.white))
                {
                    thursdayBox.setTextColor(activity.getResources().getColor(R.color.white));
                    thursdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelbrightgreen));
                    thursdayOpen = true;
                }
                else {
                    thursdayBox.setTextColor(activity.getResources().getColor(R.color.bluetheme));
                    thursdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_border_blue));
                    thursdayOpen = false;
                }
            }
        });
        // Friday uses the coral green circle when on.
        fridayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fridayBox.getCurrentTextColor()!=activity.getResources().getColor(R.color.white))
                {
                    fridayBox.setTextColor(activity.getResources().getColor(R.color.white));
                    fridayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelcoralgreen));
                    fridayOpen = true;
                }
                else {
                    fridayBox.setTextColor(activity.getResources().getColor(R.color.bluetheme));
                    fridayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_border_blue));
                    fridayOpen = false;
                }
            }
        });
        // Saturday reuses Monday's pastel green and Sunday reuses Tuesday's pastel blue, so
        // on-state colours repeat across the week.
        saturdayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(saturdayBox.getCurrentTextColor()!=activity.getResources().getColor(R.color.white))
                {
                    saturdayBox.setTextColor(activity.getResources().getColor(R.color.white));
                    saturdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelgreen));
                    saturdayOpen = true;
                }
                else {
                    saturdayBox.setTextColor(activity.getResources().getColor(R.color.bluetheme));
                    saturdayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_border_blue));
                    saturdayOpen = false;
                }
            }
        });
        sundayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sundayBox.getCurrentTextColor()!=activity.getResources().getColor(R.color.white))
                {
                    sundayBox.setTextColor(activity.getResources().getColor(R.color.white));
                    sundayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_pastelblue));
                    sundayOpen = true;
                }
                else {
                    sundayBox.setTextColor(activity.getResources().getColor(R.color.bluetheme));
                    sundayBox.setBackground(activity.getResources().getDrawable(R.drawable.background_circular_border_blue));
                    sundayOpen = false;
                }
            }
        });
    }

    /**
     * onConfigure must have run first so that the boxes and buttons used here are set.
     */
    @Override
    public void onShow(androidx.appcompat.app.AlertDialog dialog) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends nothing to the listener, though any toggles and picked times stay
                // set in this handler.
                dialog.dismiss();
            }
        });
        // Each tap opens a new 24-hour picker; its result only updates the box text and
        // openingTime, and nothing is sent until save.
        openingTimeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device's current hour (0 to 23) and minute serve as the fallback start.
                final Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // The picker opens at the stored opening time only if both its hour and its minute
                // are nonzero; for example, a stored 9:30 opens at 9:30, while 9:00 or 0:15 opens
                // at the current time.
                if(business!=null&&business.getTiming()!=null&&business.getTiming().getOpening()!=null&&business.getTiming().getOpening().getHour()!=0&&business.getTiming().getOpening().getMinute()!=0) {
                    hour = business.getTiming().getOpening().getHour();
                    minute = business.getTiming().getOpening().getMinute();
                }
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // A pick replaces the value seeded in onConfigure, so from then on save
                        // uses the picked time.
                        openingTimeBox.setText( selectedHour + ":" + selectedMinute);
                        openingTime.setHour(selectedHour);
                        openingTime.setMinute(selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });
        // The closing picker mirrors the opening one and writes only closingTimeBox and
        // closingTime.
        closingTimeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Same rule with the stored closing time; for example, 18:45 opens at 18:45, while
                // 18:00 opens at the current time.
                if(business!=null&&business.getTiming()!=null&&business.getTiming().getClosing()!=null&&business.getTiming().getClosing().getHour()!=0&&business.getTiming().getClosing().getMinute()!=0) {
                    hour = business.getTiming().getClosing().getHour();
                    minute = business.getTiming().getClosing().getMinute();
                }
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        closingTimeBox.setText( selectedHour + ":" + selectedMinute);
                        closingTime.setHour(selectedHour);
                        closingTime.setMinute(selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();

            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed days are collected from the flags in week order from Monday to Sunday, so
                // a day never turned on is saved as closed.
                ArrayList<String> daysClosed = new ArrayList<>();
                // Built in order: the time range, a newline, then the names of the open days.
                String timingText = "";
                // The opening text is added only when the opening box has left the placeholder,
                // and the closing text only when both boxes have; with 9:30 and 18:0 this gives
                // "opens from 9:30 to 18:0".
                if(!openingTimeBox.getText().toString().equals("- - : - -"))
                    timingText = timingText + "opens from " + openingTimeBox.getText().toString();
                if(!openingTimeBox.getText().toString().equals("- - : - -")&&!closingTimeBox.getText().toString().equals("- - : - -"))
                    timingText = timingText + " to " + closingTimeBox.getText().toString();
                // The newline is always added, so with neither time set the text starts with an
                // empty line before the days.
                timingText+= "\n";
                if(mondayOpen)
                {
                    // Each open day is appended as "Name, ", except Sunday, which has no
                    // separator; with Monday and Friday open, the second line reads "Monday,
                    // Friday, " and daysClosed holds the other five days.
                    timingText+="Monday, ";
                }
                else
                {
                    daysClosed.add("Monday");
                }
                if(tuesdayOpen)
                {
                    timingText+="Tuesday, ";
                }
                else
                {
                    daysClosed.add("Tuesday");
                }
                if(wednesdayOpen)
                {
                    timingText+="Wednesday, ";
                }
                else
                {
                    daysClosed.add("Wednesday");
                }
                if(thursdayOpen)
                {
                    timingText+="Thursday, ";
                }
                else
                {
                    daysClosed.add("Thursday");
                }
                if(fridayOpen)
                {
                    timingText+="Friday, ";
                }
                else
                {
                    daysClosed.add("Friday");
                }
                if(saturdayOpen)
                {
                    timingText+="Saturday, ";
                }
                else
                {
                    daysClosed.add("Saturday");
                }
                if(sundayOpen)
                {
                    timingText+="Sunday";
                }
                else
                {
                    daysClosed.add("Sunday");
                }
                // The saved times are either the picked values or the stored ones seeded in
                // onConfigure; a time never stored and never picked goes out as a newly
                // constructed TimeOfDay.
                timing.setOpening(openingTime);
                timing.setClosing(closingTime);
                result.setTiming(timing);
                result.setDaysClosed(daysClosed);
                // The listener receives the summary text and the Address before the dialog is
                // dismissed.
                listener.updateWorkTime(timingText, result);
                dialog.dismiss();
            }
        });
    }
}
