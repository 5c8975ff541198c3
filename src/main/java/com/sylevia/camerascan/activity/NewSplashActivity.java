/*
 * Launch screen that starts a skip countdown and asks the server whether adverts are open, storing
 * the answer in IS_OPEN_AD. Whichever comes first, the skip tap, the countdown's end or the
 * server's reply, moves on, and the navigated flag makes sure that happens only once. If the
 * privacy terms were accepted, it opens MainActivity for a logged-in user or LoginActivity
 * otherwise, then finishes. If not, it shows the privacy dialog, whose action records agreement
 * and opens LoginActivity.
 */
package com.sylevia.camerascan.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.core.http.bean.CustomApiResult;
import com.sylevia.camerascan.core.http.callback.TipCallBack;
import com.sylevia.camerascan.login.LoginActivity;
import com.sylevia.camerascan.utils.JurisdictionUtils;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.utils.Utils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * 应用启动页
 */
public class NewSplashActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.splash_container)
    RelativeLayout container;

    @BindView(R.id.logo)
    ImageView imageViewLogo;

    @BindView(R.id.sp_jump_btn)
    Button mSpJumpBtn;

    /**
     * While paused, navigateNext only sets jumpPending. onResume then replays it once, so no screen
     * is started from the background. navigated makes the skip button, the timer and the advert
     * answer move on only once between them.
     */
    private boolean paused;
    private boolean jumpPending;
    private boolean navigated;

    /**
     * Labels use whole seconds by integer division, so 3400 ms left shows "3s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3400, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSpJumpBtn.setText("跳过(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            mSpJumpBtn.setText("跳过(0s)");
            navigateNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setupAdvert();
    }

    /**
     * 初始化广告
     */
    public void setupAdvert() {
        StatusBarUtils.a(this);
        ButterKnife.bind(this);
        mSpJumpBtn.setOnClickListener(this);
        countDownTimer.start();

        XHttp.c("/api/Home/IsOpenAdvert")
                .a(new CallBackProxy<CustomApiResult<Integer>, Integer>(new TipCallBack<Integer>() {
                    @Override
                    public void onSuccess(Integer response) throws Throwable {
                        // The flag is 1 only for an answer of exactly 1; null or any other value
                        // stores 0.
                        if (response != null && response == 1) {
                            MMKVUtils.put("IS_OPEN_AD", 1);
                            navigateNext();
                        } else {
                            MMKVUtils.put("IS_OPEN_AD", 0);
                            navigateNext();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On error the flag is left as it was, but the screen still moves on.
                        navigateNext();
                    }
                }) {
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from trying to move on after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        navigateNext();
    }

    private void navigateNext() {
        // Checked before navigated, so a trigger during pause is still recorded, then dropped on
        // resume if navigation already happened.
        if (paused) {
            jumpPending = true;
            return;
        }
        if (navigated) {
            return;
        }
        // Set before the dialog opens, so later triggers cannot stack more dialogs or start a
        // second screen.
        navigated = true;

        if (JurisdictionUtils.isPrivacyAgreed()) {
            if (JurisdictionUtils.isLogin()) {
                ActivityUtils.b(MainActivity.class);
            } else {
                ActivityUtils.b(LoginActivity.class);
            }
            finish();
        } else {
            // Accepting here always leads to LoginActivity, whatever the login state.
            Utils.showPrivacyDialog(this, (dialog, action) -> {
                dialog.dismiss();
                JurisdictionUtils.agreePrivacy();
                ActivityUtils.b(LoginActivity.class);
                finish();
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is consumed here, while Back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Clears the flag before replaying, so the deferred move runs once.
        if (jumpPending) {
            jumpPending = false;
            navigateNext();
        }
    }
}
