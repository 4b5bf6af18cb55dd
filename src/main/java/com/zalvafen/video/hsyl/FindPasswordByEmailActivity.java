/*
 * Lets the user request a password reset by email. A valid address starts FindPasswordByEmailTask
 * with the address under "uname", while empty or malformed input gets a toast instead. onDestroy
 * cancels timer only when it has been set.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.Timer;

public class FindPasswordByEmailActivity extends BaseActivity implements View.OnClickListener {

  Context                      context;

  private EditText             emailEdit;
  Button                       sendButton;
  TextView                     timerView;
  RelativeLayout               timerLayout;

  Timer                        timer;
  EmailCountdownTimerTask      countdownTask;

  int                          countdownSeconds;
  private TextView             titleView;
  private TextView             backButton;
  /**
   * Set to true once a reset request has been started from the send button.
   */
  boolean                      sending    = false;

  private void initViews() {
    timerView = (TextView) findViewById(R.id.second_send_time);
    emailEdit = (EditText) findViewById(R.id.email_address);
    timerLayout = (RelativeLayout) findViewById(R.id.second_send_time_llyt);
    sendButton = (Button) findViewById(R.id.btn_send_email);

    titleView = (TextView) findViewById(R.id.ty_title_tv);
    backButton = (TextView) findViewById(R.id.title_back_btn);
    titleView.setText(R.string.find_by_email);

    sendButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
  }

  @Override
  protected void initLogTag() {
    tag = "FindPasswordByEmailActivity";
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // A valid address makes the button unclickable and sets sending before the task runs, so
      // further taps on this button start no more requests. For invalid input, an empty field and
      // a malformed address each get their own toast.
      case R.id.btn_send_email:
        String emailStr = emailEdit.getText().toString().trim();

        if (AppUtils.isEmail(emailStr)) {
          sendButton.setClickable(false);

          Bundle params = new Bundle();
          params.putString("uname", emailStr);
          sending = true;

          FindPasswordByEmailTask sendTask = new FindPasswordByEmailTask(this);
          sendTask.execute(params);
        } else {
          if (emailStr.length() == 0) {
            Toast.makeText(getApplicationContext(), R.string.email_not_empty, Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getApplicationContext(), R.string.email_not_true_form, Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case R.id.title_back_btn:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.find_password_by_email_activity);
    context = this;
    initViews();
  }

  @Override
  protected void onDestroy() {
    // Timer.cancel discards any scheduled countdown task, so it stops running once the screen is
    // gone.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

}
