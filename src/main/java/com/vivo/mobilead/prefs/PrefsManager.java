/*
 * Lazily opens one private-mode SharedPreferences handle from the context held by
 * AdContextManager, behind a double-checked singleton.
 */
package com.vivo.mobilead.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.AdContextManager;

import app.crypto.codec.StringDecoder;

public class PrefsManager {

    /**
     * volatile so that double-checked getInstance publishes a fully built instance.
     */
    private static volatile PrefsManager instance;
    private SharedPreferences prefs;

    private PrefsManager(){
        // If no context is set when the singleton is first built, prefs stays null for the life of
        // the process, so getPrefs callers must check for null.
        if(AdContextManager.getInstance().getContext() != null) {
            prefs = AdContextManager.getInstance().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 7),
                    Context.MODE_PRIVATE);
        }
    }

    public static PrefsManager getInstance() {
        if (null == instance) {
            synchronized (PrefsManager.class) {
                if (null == instance) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void load(){
        if(null != prefs){

        }
    }

}
