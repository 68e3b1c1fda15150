/*
 * Checks how an app has integrated the SDK against a configuration file read from the app's
 * assets. doTask opens that asset and parses it with ManifestParser into an AppConfig, gets an
 * SdkInfo from PackageParserReader, then runs a fixed series of checks. Each check appends a
 * message prefix plus the offending name to the shared errors list instead of failing at once.
 * reportErrors runs last, logs the joined list, and throws IllegalArgumentException when any entry
 * exists, so a misconfiguration surfaces as an exception out of doTask.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.SdkInfo;
import com.vivo.unionsdk.check.AppConfig;
import com.vivo.unionsdk.check.ComponentInfo;
import com.vivo.unionsdk.check.FeatureItem;
import com.vivo.unionsdk.check.ManifestParser;
import com.vivo.unionsdk.check.MetaDataItem;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigChecker extends SafetyTask {
    /**
     * Shared by every check method. Nothing in this class clears it, so entries from one doTask
     * call would still be present in a later call on the same instance.
     */
    private ArrayList<String> errors = new ArrayList<String>();
    private Context context;

    public ConfigChecker(Context context) {
        // Stores the application context rather than the given one, so the checker does not keep a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext() ;
    }

    private void reportErrors() {
        StringBuilder s = new StringBuilder();

        // Each message is followed by a separator string before the next one is added.
        for (String error : errors) {
            s.append(error + StringDecryptor.decryptString(new byte[]{}, 137));
        }
        // With no errors the loop adds nothing and the builder stays empty, so a fallback text is
        // logged in its place.
        if (TextUtils.isEmpty(s.toString())) {
            s.append(StringDecoder.decodeString(new byte[]{}, 180));
        }

        String info = StringDecryptor.decryptString(new byte[]{}, 151) + s.toString()
                + StringDecryptor.decryptString(new byte[]{}, 178);
        LOG.i(StringDecoder.decodeString(new byte[]{}, 199),info);

        // The throw comes after the log call, so the full list is logged even though the exception
        // then ends doTask.
        if (!errors.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decodeString(new byte[]{}, 204) + s.toString()
                    + StringDecryptor.decryptString(new byte[]{}, 22));
        }
    }

    /**
     * Only items named in the config are checked; extra keys in the SdkInfo bundle are ignored.
     */
    private void checkMetaData(AppConfig appConfig, SdkInfo sdkInfo) {
        ArrayList<MetaDataItem> appKeyList = appConfig.getMetaDataItems();
        {
            Bundle resMetaData = sdkInfo.getMetaData();

            // An empty config list returns before the bundle is looked at, so a null bundle alone
            // is not an error.
            if (appKeyList.isEmpty()) {
                return;
            }

            // Without a bundle every configured item is reported, one entry per name.
            if (resMetaData == null) {
                for (MetaDataItem item : appKeyList) {
                    errors.add(StringDecryptor.decryptString(new byte[]{}, 194)
                            + item.getName());
                }
            } else {
                for (MetaDataItem item : appKeyList) {
                    String resKey = item.getName();
                    String appValue = item.getValue();
                    String resValue = resMetaData.getString(resKey);

                    // A missing or empty value is reported, and the expected value is then not
                    // compared. For example, config item "k" with no value and bundle "k" → "x"
                    // passes, because only presence is checked.
                    if (TextUtils.isEmpty(resValue)) {
                        errors.add(StringDecryptor.decryptString(new byte[]{}, 151)
                                + resKey);
                    } else if (!TextUtils.isEmpty(appValue)) {

                        // 如果指定了 value，判断是否一致
                        if (!appValue.equals(resValue)) {
                            errors.add(StringDecryptor.decryptString(new byte[]{}, 210)
                                    + resKey);
                        }

                    }
                }
            }

        }
    }

    /**
     * Only checks that each required feature name is a key in the SdkInfo map; the matched
     * FeatureItem's contents are not compared.
     */
    private void checkRequiredItems(AppConfig appConfig, SdkInfo sdkInfo) {
        Map<String, FeatureItem> resRequiredMap = sdkInfo.getRequiredFeatureMap();
        ArrayList<FeatureItem> requiredItems = appConfig.getRequiredFeatures();

        for (FeatureItem reqItem : requiredItems) {
            String name = reqItem.getName();
            FeatureItem resItem = resRequiredMap.get(name);

            if (resItem == null) {
                errors.add(StringDecoder.decodeString(new byte[]{}, 32) + name);
            }
        }
    }

    /**
     * Any blocked component name found as a key in the extra-component map is reported.
     */
    private void checkBlockedComponents(AppConfig appConfig, SdkInfo sdkInfo) {
        Map<String, ComponentInfo> resBlockedMap = sdkInfo.getExtraComponentMap();
        ArrayList<ComponentInfo> blockedCmps = appConfig.getBlockedExtraComponents();

        for (ComponentInfo blockCmp : blockedCmps) {
            String clsname = blockCmp.getName();
            ComponentInfo resCmp = resBlockedMap.get(clsname);

            if (resCmp != null) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 54)
                        + clsname);
            }
        }
    }

    /**
     * Mirrors checkBlockedComponents for features: presence of a blocked name is the error.
     */
    private void checkBlockedItems(AppConfig appConfig, SdkInfo sdkInfo) {
        Map<String, FeatureItem> resBlockedMap = sdkInfo.getBlockedFeatureMap();
        ArrayList<FeatureItem> blockedItems = appConfig.getBlockedFeatures();

        for (FeatureItem blockItem : blockedItems) {
            String name = blockItem.getName();
            FeatureItem resItem = resBlockedMap.get(name);

            if (resItem != null) {
                errors.add(StringDecoder.decodeString(new byte[]{}, 229) + name);
            }
        }
    }

    @Override
    public void doTask() {
        String path = StringDecoder.decodeString(new byte[]{}, 106);
        InputStream appManifest = null;

        // The outer try exists so the finally block closes the asset stream on every exit path,
        // including the exceptions thrown by reportErrors.
        try {
            try {
                // An open failure is only logged here. The stream stays null, and the next check
                // turns that into an error.
                appManifest = context.getAssets().open(path);
            } catch (IOException e) {
                LOG.e(StringDecoder.decodeString(new byte[]{}, 15),
                        StringDecryptor.decryptString(new byte[]{}, 141), e);
            }

            if (appManifest == null) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 33));
                // The list now holds at least this entry, so reportErrors throws and the return
                // below is not reached.
                reportErrors();
                return;
            }

            byte[] bytes = null;
            try {
                // The whole asset is read into memory so the parser gets its own
                // ByteArrayInputStream, separate from the asset stream.
                bytes = readStream(appManifest);
            } catch (IOException e) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 25),
                        StringDecryptor.decryptString(new byte[]{}, 90), e);
            }
            // A read failure is only logged. doTask then returns without calling reportErrors, so
            // no exception is raised for it.
            if (bytes == null) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 202),
                        StringDecoder.decodeString(new byte[]{}, 84));
                return;
            }

            // A null AppConfig is treated as a parse failure and reported at once, before any
            // comparison runs.
            AppConfig appConfig = ManifestParser.parseManifest(context,
                    new ByteArrayInputStream(bytes));
            if (appConfig == null) {
                errors.add(StringDecoder.decodeString(new byte[]{}, 117));
                reportErrors();
                return;
            }

            SdkInfo sdkInfo = PackageParserReader.parse(context);
            if (sdkInfo == null) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 32));
                reportErrors();
                return;
            }

            // All checks run before reporting, so one exception carries every problem found. The
            // order of these calls sets the order of messages. The last two checks do not use
            // sdkInfo.
            checkComponents(appConfig, sdkInfo);
            checkBlockedItems(appConfig, sdkInfo);
            checkBlockedComponents(appConfig, sdkInfo);
            checkRequiredItems(appConfig, sdkInfo);
            checkMetaData(appConfig, sdkInfo);
            checkOutwardConfig();
            checkResources(appConfig);
        } finally {
            FileUtils.closeQuietly(appManifest);
        }

        // Reached only after every check has run; reportErrors throws here if any check added an
        // entry.
        reportErrors();
    }

    /**
     * Required components must exist with the same type and equivalent intent filters; blocked
     * components must be absent from the same map.
     */
    private void checkComponents(AppConfig appConfig, SdkInfo sdkInfo) {
        ArrayList<ComponentInfo> requiredCmps = appConfig.getRequiredComponents();
        ArrayList<ComponentInfo> blockedCmps = appConfig.getBlockedComponents();
        Map<String, ComponentInfo> resCmpMap = sdkInfo.getComponentMap();

        for (ComponentInfo cmp : requiredCmps) {
            String clsname = cmp.getName();
            ComponentInfo resCmp = resCmpMap.get(clsname);

            // A missing component or a type mismatch is reported without comparing intent filters.
            if (resCmp == null) {
                errors.add(StringDecoder.decodeString(new byte[]{}, 169) + clsname);
            } else if (cmp.getType() != resCmp.getType()) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 120)
                        + clsname);
            } else {
                ArrayList<IntentFilter> appFilters = cmp.getIntentFilters();
                ArrayList<IntentFilter> resFilters = resCmp.getIntentFilters();

                checkIntentFilters(appFilters, resFilters, clsname);
            }
        }

        for (ComponentInfo cmp : blockedCmps) {
            String clsname = cmp.getName();
            ComponentInfo resCmp = resCmpMap.get(clsname);

            if (resCmp != null) {
                errors.add(StringDecoder.decodeString(new byte[]{}, 237) + clsname);
            }
        }
    }

    private void checkOutwardConfig() {
        // The whole check is skipped unless MiitHelper.isOutward() returns true.
        if (!MiitHelper.isOutward()) return;

        String openIdJson = StringDecryptor.decryptString(new byte[]{}, 110);

        InputStream configJson = null;
        try {
            configJson = context.getAssets().open(openIdJson);
            if (configJson == null) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 183));
                return;
            }

            // InputStreamReader uses the platform default charset here. readLine drops line
            // breaks, which JSON parsing does not need.
            BufferedReader bff = new BufferedReader(new InputStreamReader(configJson));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bff.readLine()) !=null){
                builder.append(line);
            }

            JSONObject unionConfig = new JSONObject(builder.toString());
            String unionId = JsonParser.getString(unionConfig, StringDecoder.decodeString(new byte[]{}, 216));

            if (TextUtils.isEmpty(unionId)) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 186));
                return;
            }

            // The string read under the first key is parsed again as JSON, so that field must hold
            // serialized JSON text, and the same holds for the next level. Three nested levels are
            // read before the final value.
            JSONObject config = new JSONObject(unionId);
            String token = JsonParser.getString(config, StringDecoder.decodeString(new byte[]{}, 58));

            if (TextUtils.isEmpty(token)) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 186));
                return;
            }

            JSONObject tokenConfig = new JSONObject(token);
            String jsonToken = JsonParser.getString(tokenConfig,
                    StringDecryptor.decryptString(new byte[]{}, 181));

            if (TextUtils.isEmpty(jsonToken)) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 186));
                return;
            }

            // A final value equal to this fixed text is reported with the same message as a
            // missing or empty one.
            if (jsonToken.equals(StringDecoder.decodeString(new byte[]{}, 197))) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 186));
                return;
            }

        } catch (IOException e) {
            LOG.e(StringDecoder.decodeString(new byte[]{}, 55),
                    StringDecoder.decodeString(new byte[]{}, 174), e);
            // only reported when the asset could not be opened
            if (configJson == null) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 89));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged and adds no entry, so it does not make reportErrors
            // throw.
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 180),
                    StringDecoder.decodeString(new byte[]{}, 46), e);
        } finally {
            // Closed here because the early returns inside the try skip any later cleanup.
            if (configJson != null) {
                try {
                    configJson.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }
    }

    /**
     * Two-way match: every config filter must equal some SdkInfo filter, and every SdkInfo filter
     * must be matched by some config filter. Otherwise a single entry is added for the component,
     * however many filters differ.
     */
    private void checkIntentFilters(ArrayList<IntentFilter> appFilters,
                                    ArrayList<IntentFilter> resFilters, String clsname) {
        ArrayList<IntentFilter> nonMatchedResFilters = new ArrayList<IntentFilter>();
        ArrayList<IntentFilter> nonMatchedAppFilters = new ArrayList<IntentFilter>();
        int appFilterCount = appFilters.size();
        int resFilterCount = resFilters.size();

        // Empty on one side means every filter on the other side is unmatched. If both are empty,
        // neither list gains anything and no error is added.
        if (appFilterCount == 0) {
            nonMatchedResFilters.addAll(resFilters);
        } else if (resFilterCount == 0) {
            nonMatchedAppFilters.addAll(appFilters);
        } else {
            // Both sides start fully unmatched; each successful comparison below removes from
            // these copies, and the input lists are left unchanged.
            nonMatchedAppFilters.addAll(appFilters);
            nonMatchedResFilters.addAll(resFilters);

            for (int i = 0; i < appFilterCount; i++) {
                IntentFilter appFilter = appFilters.get(i);
                boolean matched = false;

                for (int j = 0; j < resFilterCount; j++) {
                    IntentFilter resFilter = resFilters.get(j);
                    // Every SdkInfo filter is tried even after a hit, so one config filter can
                    // mark several SdkInfo filters as matched.
                    if (filtersMatch(appFilter, resFilter)) {
                        matched = true;
                        nonMatchedResFilters.remove(resFilter);
                    }
                }

                if (matched) {
                    nonMatchedAppFilters.remove(appFilter);
                }

            }

        }

        if (nonMatchedResFilters.size() > 0 || nonMatchedAppFilters.size() > 0) {
            errors.add(StringDecryptor.decryptString(new byte[]{}, 85)
                    + clsname);
        }
    }

    /**
     * Compares in a fixed order: actions, categories, data schemes, data authorities, data paths.
     * The first part that differs ends the comparison with false.
     */
    private boolean filtersMatch(IntentFilter appFilter, IntentFilter resFilter) {
        if (!filterPartMatches(appFilter, resFilter, 0)) {
            return false;
        } else if (!filterPartMatches(appFilter, resFilter, 1)) {
            return false;
        } else if (!filterPartMatches(appFilter, resFilter, 2)) {
            return false;
        } else if (!filterPartMatches(appFilter, resFilter, 3)) {
            return false;
        } else if (!filterPartMatches(appFilter, resFilter, 4)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The type codes 0 to 4 select the filter part, in the order used by filtersMatch. Any other
     * code leaves both sizes at 0, so the method returns true.
     */
    private boolean filterPartMatches(IntentFilter appFilter, IntentFilter resFilter,
                                      int type) {
        int appPartSize = 0;
        int resPartSize = 0;

        if (type == 0) {
            appPartSize = appFilter.countActions();
            resPartSize = resFilter.countActions();
        } else if (type == 1) {
            appPartSize = appFilter.countCategories();
            resPartSize = resFilter.countCategories();
        } else if (type == 2) {
            appPartSize = appFilter.countDataSchemes();
            resPartSize = resFilter.countDataSchemes();
        } else if (type == 3) {
            appPartSize = appFilter.countDataAuthorities();
            resPartSize = resFilter.countDataAuthorities();
        } else if (type == 4) {
            appPartSize = appFilter.countDataPaths();
            resPartSize = resFilter.countDataPaths();
        }

        // 不一致肯定不匹配
        if (appPartSize != resPartSize) {
            return false;
        }

        // Each config entry must equal at least one SdkInfo entry. Actions {A,B} against {B,A}
        // match: the counts are 2 and 2, and each is found. Actions {A,A} against {A,B} also
        // match, because B on the SdkInfo side is never looked up.
        for (int i = 0; i < appPartSize; i++) {
            String appItem = null;
            String resItem = null;
            boolean matched = false;

            for (int j = 0; j < resPartSize; j++) {
                if (type == 0) {
                    appItem = appFilter.getAction(i);
                    resItem = resFilter.getAction(j);
                } else if (type == 1) {
                    appItem = appFilter.getCategory(i);
                    resItem = resFilter.getCategory(j);
                } else if (type == 2) {
                    appItem = appFilter.getDataScheme(i);
                    resItem = resFilter.getDataScheme(j);
                } else if (type == 3) {
                    // Only the host is compared, so authorities that differ only in port count as
                    // equal.
                    appItem = appFilter.getDataAuthority(i).getHost();
                    resItem = resFilter.getDataAuthority(j).getHost();
                } else if (type == 4) {
                    // Only the path string is compared; the pattern type of each path is not.
                    appItem = appFilter.getDataPath(i).getPath();
                    resItem = resFilter.getDataPath(j).getPath();
                }

                if (appItem.equals(resItem)) {
                    matched = true;
                }
            }

            // 如果某个 app 元素没有对应的 sdk 元素，肯定不匹配
            if (!matched) {
                return false;
            }
        }

        return true;
    }

    /**
     * Reads in 4096-byte chunks until read returns -1. The stream is not closed here; the caller
     * does that.
     */
    private static byte[] readStream(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];

        while (true) {
            int len = is.read(buf);
            if (len == -1) {
                return bo.toByteArray();
            }

            bo.write(buf, 0, len);
        }
    }

    /**
     * Resolves each configured name through getIdentifier in the app's own package. getIdentifier
     * returns 0 when nothing is found. Required names must resolve, while names in the blocked and
     * camera lists must not.
     */
    private void checkResources(AppConfig appConfig) {
        ArrayList<String> requiredRess = appConfig.getRequiredResources();
        ArrayList<String> blockedRess = appConfig.getBlockedResources();
        ArrayList<String> cameraRess = appConfig.getCameraResources();

        for (String r : requiredRess) {
            Resources res = context.getResources();
            String pkgName = context.getPackageName();
            // Each of the three loops passes its own resource type string, so the same name can be
            // looked up under different types.
            int id = res.getIdentifier(r, StringDecoder.decodeString(new byte[]{}, 172), pkgName);
            if (id <= 0) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 53) + r);
            }
        }

        for (String r : blockedRess) {
            Resources res = context.getResources();

            String pkgName = context.getPackageName();
            int id = res.getIdentifier(r, StringDecoder.decodeString(new byte[]{}, 222), pkgName);

            if (id > 0) {
                errors.add(StringDecoder.decodeString(new byte[]{}, 7) + r);
            }
        }

        for (String r : cameraRess) {
            Resources res = context.getResources();
            String pkgName = context.getPackageName();
            int id = res.getIdentifier(r, StringDecoder.decodeString(new byte[]{}, 218), pkgName);
            if (id > 0) {
                errors.add(StringDecryptor.decryptString(new byte[]{}, 193) + r);
            }
        }
    }
}
