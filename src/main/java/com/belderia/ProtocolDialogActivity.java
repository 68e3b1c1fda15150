package com.belderia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xd.wdxxyy.vivo.R;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import sdk.ui.AdManager;
import com.example.ads.popup.config.PopupController;
import sdk.core.base.service.track.AgeGateProvider;
import sdk.bridge.core.EventTracker;
import app.core2.DimensionUtil;
import app.core.util.DeviceInfo;
import sdk.core.base.util.tools.Logger;
import app.core.util.UiThread;
import sdk.privacy.SessionHelper;
import sdk.privacy.dialog.AgreementDialog;

public class ProtocolDialogActivity extends FragmentActivity implements View.OnClickListener {
    private View rootView = null;

    public int flag = 0;
    public int companyIndex = 0;
    private Button closeBtn;
    private Button positiveBtn;
    private Button negativeBtn;
    private ImageView ageAppropriateTips;
    private final String TAG = StringDecoder.decode(new byte[]{}, 221);
    private Dialog mLimitDialog;
    private Dialog cancelDialog;
    private static final long DELAYED_SHOW_AGE_TIP = 1500L;

    private void closeDialog() {
        SessionHelper.getInstance(this).exit();
        if (SessionHelper.getInstance(this).sdk != null) {
            SessionHelper.getInstance(this).sdk.close();
        }
        finish();
    }

    private Dialog createMyDialog(Context context, String title, String positiveText, String negativeText, View.OnClickListener onPositiveClick, View.OnClickListener onNegativeClick, View.OnClickListener onCloseClick) {
        Dialog dialog = new AgreementDialog(context, 330F, -2F, R.layout.ctr, R.style.g8m);
        dialog.setContentView(R.layout.ctr);

        TextView tvContent = dialog.findViewById(R.id.rc1);
        Button btnPositive = dialog.findViewById(R.id.btn_positive);
        Button btnNegative = dialog.findViewById(R.id.btn_negative);
        ImageView ivClose = dialog.findViewById(R.id.xkg);

        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        btnPositive.setText(positiveText);
        btnNegative.setText(negativeText);

        if (onPositiveClick != null) {
            btnPositive.setOnClickListener(onPositiveClick);
        }
        if (onNegativeClick != null) {
            btnNegative.setOnClickListener(onNegativeClick);
        }
        if (onCloseClick != null) {
            ivClose.setOnClickListener(onCloseClick);
        }
        return dialog;
    }

    private SpannableStringBuilder createSpannableString(int flag) {
        String uniqueId = PopupController.getInstance().getUserId();
        String content = TextUtils.isEmpty(uniqueId) ? getResources().getString(R.string.lyn) : getResources().getString(R.string.u4l);

        // Character offsets of the highlighted links inside the agreement text
        int startIndexPrivate = 7;
        int lenPrivate = 6;
        int startIndexAgree = 14;
        int lenAgree = 6;
        int startIndexEighteen = 21;
        int lenEighteen = 8;
        if (flag == 1) {
            content = TextUtils.isEmpty(uniqueId) ? getResources().getString(R.string.vfq) : getResources().getString(R.string.a7j);
            startIndexPrivate = 2;
            lenPrivate = 4;
            startIndexAgree = 7;
            lenAgree = 4;
            startIndexEighteen = 12;
            lenEighteen = 6;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(content);
        if (TextUtils.isEmpty(uniqueId)) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 183))), startIndexPrivate, startIndexPrivate + lenPrivate, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 116))), startIndexAgree, startIndexAgree + lenAgree, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 55))), startIndexPrivate, startIndexPrivate + lenPrivate, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 10))), startIndexAgree, startIndexAgree + lenAgree, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 131))), startIndexEighteen, startIndexEighteen + lenEighteen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventTracker.track(StringDecryptor.decryptString(new byte[]{}, 200));
                AdManager.getInstance().showAd(ProtocolDialogActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 55)));
                ds.setUnderlineText(false);
            }
        }, startIndexPrivate, startIndexPrivate + lenPrivate, 0);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AdManager.getInstance().loadAd(ProtocolDialogActivity.this, companyIndex);
                EventTracker.track(StringDecryptor.decryptString(new byte[]{}, 187));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 25)));
                ds.setUnderlineText(false);
            }
        }, startIndexAgree, startIndexAgree + lenAgree, 0);

        if (!TextUtils.isEmpty(uniqueId)) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AdManager.getInstance().preloadAd(ProtocolDialogActivity.this, companyIndex);
                    EventTracker.track(StringDecoder.decode(new byte[]{}, 221));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 219)));
                    ds.setUnderlineText(false);
                }
            }, startIndexEighteen, startIndexEighteen + lenEighteen, 0);
        }

        return spannable;
    }

    private boolean enableEighteenAgeLimit() {
        String status = PopupController.getInstance().getConfigValue(StringDecryptor.decryptString(new byte[]{}, 152));
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        return status.toLowerCase().equals(StringDecryptor.decryptString(new byte[]{}, 107));
    }

    private int getAgreementFlag() {
        int flag = AdManager.getInstance().getRetryCount();
        if (flag == -1) {
            return 6;
        }
        return flag;
    }

    private void showAgeDialog(Context context) {
        if (context == null) {
            return;
        }
        mLimitDialog = new Dialog(context, R.style.uh6);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.wr_, null);
        TextView dialogConfirmBtn = dialogView.findViewById(R.id.m2i);
        dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLimitDialog.cancel();
            }
        });

        mLimitDialog.setContentView(dialogView);
        mLimitDialog.setCancelable(false);
        mLimitDialog.setCanceledOnTouchOutside(false);

        final Window window = mLimitDialog.getWindow();
        final WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = DimensionUtil.dpToPx(context, 300.0f);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowLayoutParams);
        mLimitDialog.show();
    }

    private void showCancelDialog(int agreementFlag) {
        EventTracker.track(StringDecoder.decode(new byte[]{}, 33));
        cancelDialog = createMyDialog(this, "", getString(R.string.lls), getString(R.string.rfk), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(StringDecoder.decode(new byte[]{}, 216));
                cancelDialog.cancel();
                SessionHelper.getInstance(ProtocolDialogActivity.this).accept();
                if (SessionHelper.getInstance(ProtocolDialogActivity.this).sdk != null) {
                    SessionHelper.getInstance(ProtocolDialogActivity.this).sdk.dismiss();
                }

                if (enableEighteenAgeLimit()) {
                    UiThread.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAgeDialog(AgeGateProvider.getInstance().getContext());
                        }
                    }, DELAYED_SHOW_AGE_TIP);
                }
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(StringDecoder.decode(new byte[]{}, 66));
                if (agreementFlag == 3 || agreementFlag == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(StringDecryptor.decryptString(new byte[]{}, 26));
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Buttons are tagged: 1 close, 2 agree, 3 decline
        if (v.getTag() != null) {
            int tag = (int) v.getTag();
            if(tag == 1){
                EventTracker.track(StringDecryptor.decryptString(new byte[]{}, 126));
                
                int flag = getAgreementFlag();
                if (flag == 2 || flag == 3 || flag == 5 || flag == 6) {
                    showCancelDialog(flag);
                } else {
                    closeDialog();
                }
            }
            else if(tag == 2){
                EventTracker.track(StringDecoder.decode(new byte[]{}, 54));
                SessionHelper.getInstance(this).accept();
                if (SessionHelper.getInstance(this).sdk != null) {
                    SessionHelper.getInstance(this).sdk.dismiss();
                }

                if (enableEighteenAgeLimit()) {
                    UiThread.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAgeDialog(AgeGateProvider.getInstance().getContext());
                        }
                    }, DELAYED_SHOW_AGE_TIP);
                }
                finish();
            }
            else if(tag == 3){
                EventTracker.track(StringDecoder.decode(new byte[]{}, 62));
                int flag = getAgreementFlag();
                if (flag == 5 || flag == 6) {
                    showCancelDialog(flag);
                } else {
                    closeDialog();
                }
            }
        } else {
            if (v.getId() == R.id.i0b) {
                String url = PopupController.getInstance().getPopupMessage(this, flag);
                if (!TextUtils.isEmpty(url)) {
                    PopupController.getInstance().show(this, url);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger.log(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 235));
        } else {
            setRequestedOrientation(PopupController.getInstance().getOrientation());
        }

        PopupController.getInstance().bind(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_protocol_dialog);

        rootView = findViewById(R.id.nns);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        TextView tvpermission = findViewById(R.id.y98);
        TextView tvplatform = findViewById(R.id.zpk);
        TextView tvage = findViewById(R.id.j89);
        tvpermission.setVisibility(View.GONE);
        tvplatform.setVisibility(View.GONE);
        tvage.setVisibility(View.GONE);

        String[] tagList = PopupController.getInstance().getTags();
        if (tagList != null && tagList.length > 0) {
            for (int i = 0; i < PopupController.getInstance().getTags().length; i++) {
                String tag = PopupController.getInstance().getTags()[i];

                if (tag.contains(StringDecoder.decode(new byte[]{}, 240))) {
                    tvplatform.setVisibility(View.VISIBLE);
                    tvplatform.setText(getResources().getString(R.string.l_j) + getResources().getString(R.string.tfu));
                }

                if (tag.contains(StringDecryptor.decryptString(new byte[]{}, 160))) {
                    tvpermission.setVisibility(View.VISIBLE);
                    tvpermission.setText(getResources().getString(R.string.fw2) + getResources().getString(R.string.m8g));
                }

                if (tag.contains(StringDecryptor.decryptString(new byte[]{}, 107))) {
                    tvage.setVisibility(View.VISIBLE);
                    tvage.setText(getResources().getString(R.string.m3w) + getResources().getString(R.string.r_l));
                }
            }
        } else {
            tvplatform.setVisibility(View.VISIBLE);
            tvplatform.setText(getResources().getString(R.string.l_j) + getResources().getString(R.string.tfu));
        }

        Intent intent = getIntent();
        companyIndex = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 243), 0);
        TextView tvContent = findViewById(R.id.gfi);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = findViewById(R.id.ktt);
        closeBtn.setTag(1);
        negativeBtn = findViewById(R.id.bi0);
        negativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.mzc);
        positiveBtn.setTag(2);

        ageAppropriateTips = findViewById(R.id.i0b);
        Logger.log(StringDecryptor.decryptString(new byte[]{}, 102), StringDecryptor.decryptString(new byte[]{}, 120) + PopupController.getInstance().getAgeGroup());
        flag = PopupController.getInstance().getAgeGroup();
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.jj2));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.qb_));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.vyi));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        closeBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);

        int agreementFlag = getAgreementFlag();
        if (agreementFlag == 4 || agreementFlag == 5 || agreementFlag == 6) {
            negativeBtn.setVisibility(View.VISIBLE);
        } else {
            negativeBtn.setVisibility(View.GONE);
        }
        DeviceInfo.collectDeviceInfo(this);
        EventTracker.track(StringDecryptor.decryptString(new byte[]{}, 46));
    }
}
