/*
 * Resets a password with a code sent to a phone number. One button requests the code for an
 * 11-digit number and starts a 60-second countdown. Another submits the number, new password and
 * code through PhoneResetPasswordTask. startCountdown creates the countdown in timer and
 * countdownTask, and stopCountdown tears it down; while countdownTask is non-null, a second code
 * request is ignored.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.SendMessageTask;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.Timer;

public class FindPasswordByPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

  Context                       context;

  private EditText              phoneEdit;
  private EditText              newPasswordEdit;
  private EditText              authCodeEdit;
  Button                        fetchCodeButton;
  private Button                confirmButton;
  private TextView              backButton;
  private TextView              titleView;
  private TextView              hintView;

  Timer                         timer;
  PhoneCountdownTimerTask     countdownTask;
  /**
   * Seconds left in the countdown, reset to 60 each time the countdown starts.
   */
  int                           secondsLeft;
  LoadingDialog                 loadingDialog5;

  private void initViews() {
    backButton = (TextView) findViewById(R.id.title_back_btn);
    titleView = (TextView) findViewById(R.id.ty_title_tv);
    titleView.setText(context.getResources().getString(R.string.find_password_by_phone_number));
    phoneEdit = (EditText) findViewById(R.id.edt_phone_number);
    newPasswordEdit = (EditText) findViewById(R.id.edt_new_password);
    authCodeEdit = (EditText) findViewById(R.id.edt_certified_authcode);
    fetchCodeButton = (Button) findViewById(R.id.btn_fetch_Authcode);
    confirmButton = (Button) findViewById(R.id.btn_find_confirm);
    hintView = (TextView) findViewById(R.id.tv_fetch_authcode_hintMsg);

    phoneEdit.setOnFocusChangeListener(new FocusHighlightListener(this));

    authCodeEdit.setOnFocusChangeListener(new FocusHighlightListener(this));

    backButton.setOnClickListener(this);
    fetchCodeButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
  }

  @Override
  protected void initLogTag() {
    tag = FindPasswordByPhoneNumberActivity.class.getSimpleName();
  }

  /**
   * Reuses the timer if one exists, and schedules PhoneCountdownTimerTask to run after one second
   * and every second after that.
   */
  public void startCountdown() {
    if (timer == null) {
      timer = new Timer();
    }
    secondsLeft = 60;

    countdownTask = new PhoneCountdownTimerTask(this);
    timer.schedule(countdownTask, 1000, 1000);
  }

  /**
   * Needs a running countdown, because it cancels countdownTask and timer without null checks.
   * Both are then nulled, since a cancelled java.util.Timer cannot schedule again. The next
   * startCountdown builds a fresh Timer, and the null countdownTask lets onClick request a code
   * again.
   */
  public void stopCountdown() {
    fetchCodeButton.setEnabled(true);
    confirmButton.setEnabled(true);

    countdownTask.cancel();
    timer.cancel();

    fetchCodeButton.setBackgroundResource(R.drawable.btn_fetch_authcode);
    countdownTask = null;
    timer = null;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_fetch_Authcode:
        String userName = phoneEdit.getText().toString().trim();
        // The hint is shown on every tap, whatever the validation result.
        hintView.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(userName)) {
          new ShareDialogHelper(this).showToast(getString(R.string.dialog_content_no_username), Toast.LENGTH_SHORT);
        } else if (AppUtils.isPhoneNumber(userName)) {
          // Both the phone-number check and an exact length of 11 are required; either failure
          // gives the same illegal-number toast.
          if (userName.length() == 11) {
            // A countdown that is still running means a code was just requested, so the tap does
            // nothing more.
            if (countdownTask != null) {
              break;
            }
            Bundle params = new Bundle();
            params.putString("uname", userName);
            params.putString("code_type", "getResetPwdCode");

            SendMessageTask sendTask = new SendMessageTask(this);
            sendTask.execute(params);

            // The countdown starts right after the request is executed, without waiting for its
            // result.
            startCountdown();
          } else {
            new ShareDialogHelper(this).showToast(getString(R.string.input_phone_number_illegal), Toast.LENGTH_SHORT);
          }
        } else {
          new ShareDialogHelper(this).showToast(getString(R.string.input_phone_number_illegal), Toast.LENGTH_SHORT);
        }

        break;

      case R.id.btn_find_confirm:

        String username = phoneEdit.getText().toString().trim();
        String newpwd = newPasswordEdit.getText().toString().trim();
        String authcode = authCodeEdit.getText().toString().trim();

        // All three fields must be non-empty before the phone checks. Whether a countdown is
        // running does not affect this request.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(newpwd) && !TextUtils.isEmpty(authcode)) {
          if (AppUtils.isPhoneNumber(username)) {
            if (username.length() == 11) {
              Bundle params = new Bundle();
              params.putString("uname", username);
              params.putString("upass", newpwd);
              params.putString("code", authcode);

              PhoneResetPasswordTask regTask = new PhoneResetPasswordTask(this);
              regTask.execute(params);
            } else {
              new ShareDialogHelper(this).showToast(getString(R.string.input_phone_number_illegal), Toast.LENGTH_SHORT);
            }
          } else {
            new ShareDialogHelper(this).showToast(getString(R.string.input_phone_number_illegal), Toast.LENGTH_SHORT);
          }
        } else {
          new ShareDialogHelper(this).showToast(getString(R.string.dialog_content_input_empty), Toast.LENGTH_SHORT);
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

    setContentView(R.layout.find_password_by_phone_number);
    context = this;
    initViews();
  }

  @Override
  protected void onDestroy() {
    // Cancels a running countdown timer so its task does not fire after the activity is gone.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

}
