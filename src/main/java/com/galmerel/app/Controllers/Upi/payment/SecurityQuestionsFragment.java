/*
 * Runs the security-question step: a spinner of the activity's questions and an answer field. If
 * the activity has no question data, it is finished before anything is bound. In de-register and
 * update-device modes the heading changes to the answer-question label. Next hides the keyboard
 * and sends the answer to one of three activity methods: one for de-registration, one for device
 * update, and one for account verification otherwise.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivarex.upi.data.models.response.SecurityQuestion;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.R;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class SecurityQuestionsFragment extends Fragment {

  private Spinner questionsSpinner;
  private View nextButton;
  private TextView answerField;
  private TextView headingView;

  private ArrayAdapter<String> adapter;
  private UpiActivity activity;

  public SecurityQuestionsFragment() {
    // Required empty public constructor
  }

  private void initViews(View view) {
    nextButton = view.findViewById(R.id.questions_next);
    answerField = view.findViewById(R.id.answer);
    headingView = view.findViewById(R.id.questions_heading);
    if (activity.getPaymentFlags().isDeRegister() || activity.isUpdateDevice()) {
      headingView.setText(getString(R.string.lbl_answer_question));
    }
    questionsSpinner = view.findViewById(R.id.questions_spinner);
    List<String> items = new ArrayList<>();
    if (activity.getSecurityQuestions() == null) {
      DebugLog.logMessageWithTag("----", "No question data found");
      activity.finish();
      return;
    }
    for (SecurityQuestion ques : activity.getSecurityQuestions().securityQuestionList) {
      // Entries whose question text is null are left out of the spinner.
      if (ques.question != null) {
        items.add(ques.question);
      }
    }

    adapter =
        new ArrayAdapter<>(
            activity, android.R.layout.simple_list_item_1, items);

    questionsSpinner.setAdapter(adapter);

    setupNextButton();
  }

  private void setupNextButton() {
    nextButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            CommonUtils.hideKeyboardForView(activity, v);

            // De-registration is checked before device update. Only the verify branch also sends a
            // question, taken from securityQuestionList at the spinner's selected position.
            if (activity.isDeRegistering()) {
              activity.submitProfileSecurityAnswer(answerField.getText().toString());
            } else if (activity.isUpdateDevice()) {
              activity.submitDeviceSecurityAnswer(answerField.getText().toString());
            } else {
              activity.submitVerifyAnswer(
                  activity.getSecurityQuestions().securityQuestionList.get(
                      questionsSpinner.getSelectedItemPosition()),
                  answerField.getText().toString());
            }
          }
        });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      String mParam1 = getArguments().getString("param1");
      String mParam2 = getArguments().getString("param2");
    }

    // Captured here so that initViews, called from onCreateView, can use the activity.
    activity = (UpiActivity) getActivity();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity.setTitle(getString(R.string.lbl_registration));
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_r4_questions, container, false);
    initViews(view);
    return view;
  }
}
