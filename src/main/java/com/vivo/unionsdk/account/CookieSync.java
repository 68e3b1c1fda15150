/*
 * Saves an account's cookie string through CookieEncryptUtil and later restores it into the
 * WebView CookieManager. saveAccountCookie encrypts the cookie under the entry's resolved name and
 * records that name as the last account. syncCookies finds the account from a plugin entry,
 * falling back to the last saved one, then decrypts the cookie, splits it into name and value
 * pairs, sets each on a fixed URL and flushes on API 21 and later. The shared context is set only
 * by getInstance(Context).
 */
package com.vivo.unionsdk.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class CookieSync {

    /**
     * Static and overwritten by every getInstance(Context) call; it is null until that method
     * runs, because Holder.getInstance does not set it.
     */
    private static Context appContext;

    private CookieSync() {
    }

    public static final class Holder {
        private static final CookieSync instance = new CookieSync();
        public static CookieSync getInstance() {
            return instance;
        }
    }

    public static CookieSync getInstance(Context context) {
        CookieSync.appContext = context.getApplicationContext();
        return Holder.getInstance();
    }

    /**
     * Splits the string into pairs and then splits each pair on a second separator. Pieces that do
     * not give exactly two parts are dropped, keys are trimmed but values are not, and a repeated
     * key keeps its last value.
     */
    private static Map<String, String> parseCookies(String cookieStr) {
        Map<String, String> cookies = new HashMap<>();
        if (TextUtils.isEmpty(cookieStr)) {
            return cookies;
        }
        String[] pairs = cookieStr.split(StringDecryptor.decryptString(new byte[]{}, 120));
        for (String pair : pairs) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            String[] eles = pair.split(StringDecryptor.decryptString(new byte[]{}, 215));
            if (eles.length == 2) {
                cookies.put(eles[0].trim(), eles[1]);
            }
        }
        return cookies;
    }

    /**
     * Returns false when the entry, its name or the cookie is empty, or when encryption throws.
     * The last account is updated even if encrypt returns false.
     */
    public boolean saveAccountCookie(PackageEntry entry, String cookie) {
        String account = null;
        if (entry != null) {
            account = entry.resolveName();
        }
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(cookie)) {
            return false;
        }
        try {
            boolean ret = CookieEncryptUtil.encrypt(appContext, account, cookie);
            CookieEncryptUtil.updateLastAccount(appContext, account);
            return ret;
        } catch (Exception e) {
            LOG.i(StringDecoder.decryptString(new byte[]{}, 193), StringDecoder.decryptString(new byte[]{}, 222) + e.toString());
        }
        return false;
    }

    /**
     * After the null check, onFinished runs exactly once on every path: either on the early return
     * for an empty account or in the finally block.
     */
    public void syncCookies(LoginCallback callback) {
        if (callback == null) {
            return;
        }
        String account = null;
        PackageEntry packageEntry = CookieHelper.parseCookiePluginInfo(StringDecryptor.decryptString(new byte[]{}, 99));
        if (packageEntry != null) {
            account = packageEntry.resolveName();
            //  本插件出现account=null的情况，尝试读取上次保存的account
            if (TextUtils.isEmpty(account)) {
                account = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 39) + account);
                AccountManager.getInstance().reportUserAction(account);
            }
        }

        if (TextUtils.isEmpty(account)) {
            LOG.i(StringDecoder.decryptString(new byte[]{}, 161), StringDecryptor.decryptString(new byte[]{}, 34));
            callback.onFinished();
            return;
        }

        try {
            String cookie = CookieEncryptUtil.decrypt(appContext, account);
            if (!TextUtils.isEmpty(cookie)) {
                // Accepting cookies is switched on before any are set, so the setCookie calls
                // below are not ignored.
                CookieManager.getInstance().setAcceptCookie(true);
                Map<String, String> cookies = parseCookies(cookie);
                for (Map.Entry<String, String> entry : cookies.entrySet()) {
                    // Every pair goes to the same URL, rebuilt as key, separator and value.
                    CookieManager.getInstance().setCookie(StringDecoder.decryptString(new byte[]{}, 168), entry.getKey() + StringDecoder.decryptString(new byte[]{}, 188) + entry.getValue());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 同步内存中的cookie到本地文件
                    CookieManager.getInstance().flush();
                }
            }
        } catch (Exception ex) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 31), StringDecryptor.decryptString(new byte[]{}, 3) + ex.toString());
        } finally {
            callback.onFinished();
        }
    }

    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }
}
