/*
 * Picks and shows one of two dialogs based on a mode value in the params map and reports the
 * user's outcome to AuthManager. showDialog maps the mode to BrowserDialog, PayConfirmDialog or an
 * immediate failure. Every dialog it shows gets a cancel listener that closes this controller, so
 * cancel() ends the flow while dismiss() does not. Each dialog sends events through reportEvent
 * and ends with onVerifyOk or with onVerifyFailed and a code. onResume re-enables the browser
 * button when the user returns and can abort the flow based on the params.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.command.PayInfoCallback;
import com.vivo.sdkplugin.request.PayOrderRequest;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PayDialogController extends BaseActivity {
    /**
     * Set by showDialog only for a recognised mode, so onResume null-checks it.
     */
    private BaseDialog payDialog;

    @Override // com.vivo.unionsdk.ui.BaseActivity
    public int getDialogType() {
        return 1;
    }

    public PayDialogController(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    @Override // com.vivo.unionsdk.ui.BaseActivity
    public void showDialog() {
        super.showDialog();
        String str = this.params.get(StringDecoder.decode(new byte[]{}, 14));
        LOG.d(StringDecoder.decode(new byte[]{}, 92), StringDecryptor.decryptString(new byte[]{}, 20) + str);
        // String.valueOf turns a missing (null) value into the text "null", whose hash is neither
        // 49 nor 50, so an absent key falls through to the failure branch instead of throwing.
        String valueOf = String.valueOf(str);
        // 65535 is the char form of -1 and means no match. The hash checks only pre-filter; the
        // equals call against the decoded strings decides 0 for the browser dialog or 1 for the
        // confirm dialog.
        char c = 65535;
        int hashCode = valueOf.hashCode();
        if (hashCode != 49) {
            if (hashCode == 50 && valueOf.equals(StringDecoder.decode(new byte[]{}, 222))) {
                c = 1;
            }
        } else if (valueOf.equals(StringDecoder.decode(new byte[]{}, 116))) {
            c = 0;
        }
        if (c == 0) {
            Activity activity = this.activity;
            ReportHelper.reportWithParams(activity, StringDecoder.decode(new byte[]{}, 41), new String[0]);
            this.payDialog = new BrowserDialog(this.activity);
        } else if (c != 1) {
            // Unrecognised mode: close without showing anything and report code 107.
            close();
            AuthManager.getInstance().onVerifyFailed(107);
        } else {
            Activity activity2 = this.activity;
            ReportHelper.reportWithParams(activity2, StringDecoder.decode(new byte[]{}, 191), new String[0]);
            this.payDialog = new PayConfirmDialog(this.activity);
        }
        BaseDialog baseDialog = this.payDialog;
        if (baseDialog != null) {
            // Cancelling the dialog (back key, left button, or end of a pay attempt) closes this
            // controller; a plain dismiss does not reach this listener.
            baseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override // android.content.DialogInterface.OnCancelListener
                public void onCancel(DialogInterface dialogInterface) {
                    PayDialogController.this.close();
                }
            });
            this.payDialog.show();
        }
    }

    @Override // com.vivo.unionsdk.ui.BaseActivity
    public boolean interceptBackPress() {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 194));
        return super.interceptBackPress();
    }

    @Override // com.vivo.unionsdk.ui.BaseActivity
    public void onResume() {
        super.onResume();
        LOG.d(StringDecoder.decode(new byte[]{}, 157), StringDecryptor.decryptString(new byte[]{}, 149));
        BaseDialog baseDialog = this.payDialog;
        if (baseDialog != null) {
            // Clears BrowserDialog's one-tap guard so its open button works again after the user
            // comes back from the browser.
            baseDialog.resetClicked();
        }
        // When the params value matches this string, the controller closes and reports 102.
        if (TextUtils.equals(this.params.get(StringDecryptor.decryptString(new byte[]{}, 14)), StringDecoder.decode(new byte[]{}, 83))) {
            close();
            AuthManager.getInstance().onVerifyFailed(102);
        }
    }

    public static void reportEvent(Context context, String str, String str2) {
        // Sends the second argument as the single extra parameter of the report.
        ReportHelper.reportWithParams(context, str, new String[]{str2});
    }

    public static class PayConfirmDialog extends BaseDialog {
        /**
         * super.onBackPressed cancels the dialog, which fires the controller's cancel listener,
         * before the event is reported and code 106 is sent.
         */
        @Override // android.app.Dialog
        public void onBackPressed() {
            super.onBackPressed();
            PayDialogController.reportEvent(getContext(), StringDecryptor.decryptString(new byte[]{}, 235), StringDecryptor.decryptString(new byte[]{}, 37));
            AuthManager.getInstance().onVerifyFailed(106);
        }

        public PayConfirmDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(StringDecryptor.decryptString(new byte[]{}, 49));
            setContentText(StringDecryptor.decryptString(new byte[]{}, 239));
            setRightButton(StringDecryptor.decryptString(new byte[]{}, 95)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    PayDialogController.reportEvent(PayConfirmDialog.this.getContext(), StringDecryptor.decryptString(new byte[]{}, 97), StringDecryptor.decryptString(new byte[]{}, 42));
                    // dismiss rather than cancel keeps the controller open while the pay order is
                    // requested; the callbacks below call cancel to end the flow.
                    PayConfirmDialog.this.dismiss();
                    PayOrderRequest payOrderRequest = new PayOrderRequest();
                    // The order request carries the parameter map held by AuthManager.
                    payOrderRequest.setParams(AuthManager.getInstance().getParamMap());
                    UnionSdkManager.getInstance().bindVivoPayListener(payOrderRequest, new PayInfoCallback() {
                        @Override // com.vivo.sdkplugin.command.PayInfoCallback
                        public void onPayInfo(final VivoPayInfo vivoPayInfo) {
                            // No pay info: report 105 and cancel, which closes the controller.
                            if (vivoPayInfo == null) {
                                AuthManager.getInstance().onVerifyFailed(105);
                                PayConfirmDialog.this.cancel();
                                return;
                            }
                            // The cast requires the dialog's context to be an Activity, which
                            // holds because PayDialogController passes its own activity.
                            Activity activity = (Activity) PayConfirmDialog.this.getActivityContext();
                            LOG.d(StringDecryptor.decryptString(new byte[]{}, 206), StringDecryptor.decryptString(new byte[]{}, 238));
                            SdkManager.getInstance().getProxyClient().payV2(activity, vivoPayInfo, new VivoPayCallback() {
                                @Override // com.vivo.unionsdk.open.VivoPayCallback
                                public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
                                    // Result 0 counts as success; any other result code is passed
                                    // to onVerifyFailed unchanged, so a result of 3 reports
                                    // failure code 3.
                                    if (i == 0) {
                                        AuthManager.getInstance().onVerifyOk();
                                    } else {
                                        AuthManager.getInstance().onVerifyFailed(i);
                                    }
                                    // Cancelling after either outcome fires the cancel listener
                                    // and closes the controller.
                                    PayConfirmDialog.this.cancel();
                                }
                            });
                        }
                    }, PayConfirmDialog.this.getContext().getPackageName());
                }
            });
            setLeftButton(StringDecoder.decode(new byte[]{}, 211)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    PayDialogController.reportEvent(PayConfirmDialog.this.getContext(), StringDecryptor.decryptString(new byte[]{}, 9), StringDecryptor.decryptString(new byte[]{}, 12));
                    // The left button ends the flow and reports 106, the same code as the back
                    // key.
                    PayConfirmDialog.this.cancel();
                    AuthManager.getInstance().onVerifyFailed(106);
                }
            });
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 199), StringDecryptor.decryptString(new byte[]{}, 201));
        }
    }

    public static class BrowserDialog extends BaseDialog {
        /**
         * As in PayConfirmDialog, super cancels the dialog and closes the controller; here the
         * failure code is 101.
         */
        @Override // android.app.Dialog
        public void onBackPressed() {
            super.onBackPressed();
            PayDialogController.reportEvent(getContext(), StringDecryptor.decryptString(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 66));
            AuthManager.getInstance().onVerifyFailed(101);
        }

        public BrowserDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(StringDecoder.decode(new byte[]{}, 12));
            setContentText(StringDecoder.decode(new byte[]{}, 246));
            setRightButton(StringDecryptor.decryptString(new byte[]{}, 62)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // One-shot guard: taps after the first are ignored until the controller's
                    // onResume calls resetClicked, so the browser opens once per visit.
                    if (BrowserDialog.this.clicked) {
                        return;
                    }
                    BrowserDialog.this.clicked = true;
                    PayDialogController.reportEvent(BrowserDialog.this.getContext(), StringDecryptor.decryptString(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 233));
                    // The dialog stays open while the browser runs, so the user can come back and
                    // choose again.
                    Helpers.openByBrowser(BrowserDialog.this.getActivityContext(), StringDecoder.decode(new byte[]{}, 210));
                }
            });
            setLeftButton(StringDecryptor.decryptString(new byte[]{}, 34)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    PayDialogController.reportEvent(BrowserDialog.this.getContext(), StringDecoder.decode(new byte[]{}, 8), StringDecryptor.decryptString(new byte[]{}, 172));
                    // Declining reports 101, the same code as the back key, then cancels to close
                    // the controller.
                    AuthManager.getInstance().onVerifyFailed(101);
                    BrowserDialog.this.cancel();
                }
            });
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 80), StringDecryptor.decryptString(new byte[]{}, 72));
        }
    }
}
