package sdk.core.common.ui.tips;

/** Account tips; LoginTipDialog hears the result code of a pay or login step. */
public class AccountTips {

    public interface LoginTipDialog {
        void onResult(int code);
    }
}
