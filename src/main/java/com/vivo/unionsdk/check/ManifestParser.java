/*
 * Reads an XML stream with an XmlPullParser and builds an AppConfig from its start tags, handled
 * one at a time in document order. Component, feature and name tags create or register items, and
 * the most recent item is kept in currentItem so that a later tag can attach a new IntentFilter to
 * it; action, category and data tags then fill in that most recent IntentFilter. Several tags are
 * registered only when Helpers.stringToBoolean, given a flag attribute and true, returns false.
 * The stream is closed before the method returns, whether parsing succeeds or fails.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Returns null only when stream is null; otherwise it returns an AppConfig even if parsing
     * fails partway, holding whatever was added before the failure.
     */
    public static AppConfig parseManifest(Context context, InputStream stream) {
        if (stream == null) {
            return null;
        }
        AppConfig appConfig = new AppConfig();
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(stream, StringDecoder.decode(new byte[]{}, 63));
            // These two hold state across loop iterations: the most recently created IntentFilter
            // and item. Neither is reset when a tag ends, so each child tag applies to whatever
            // came last in the document.
            IntentFilter intentFilter = null;
            FeatureItem currentItem = null;
            int intWhat = xmlPullParser.getEventType();
            while (intWhat != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events such as text, and only START_TAG is handled
                // below, so other events never change state.
                String name = xmlPullParser.getName();
                switch (intWhat) {
                    case XmlPullParser.START_TAG:
                        if (StringDecryptor.decryptString(new byte[]{}, 167).equals(name)) {
                            String componentName = xmlPullParser.getAttributeValue(null,
                                    StringDecryptor.decryptString(new byte[]{}, 92));
                            if (!TextUtils.isEmpty(componentName)) {
                                // Every occurrence of the string from StringDecoder.decode with 26
                                // is replaced by the app's package name, so the XML can name
                                // classes relative to the host package.
                                componentName = componentName.replace(StringDecoder.decode(new byte[]{}, 26), context.getPackageName());
                            }
                            ComponentInfo componentInfo = new ComponentInfo(componentName);
                            // When the flag comes out false, the component goes through
                            // addItemWithName and gets no theme; otherwise it goes through add and
                            // its theme is resolved.
                            if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 8)), true)) {
                                appConfig.addItemWithName(componentInfo);
                            } else {
                                appConfig.add(componentInfo);
                                String resourceValue = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 246));
                                String resourceName;
                                int identifier;
                                // resolve the resource named by the part after the last separator
                                if (!TextUtils.isEmpty(resourceValue)
                                        && !TextUtils.isEmpty(resourceName = resourceValue.substring(resourceValue.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 113)) + 1, resourceValue.length()))) {
                                    // Only the text after the last separator is looked up as a
                                    // resource. lastIndexOf gives -1 when the separator is absent,
                                    // so adding 1 keeps the whole value; for a 9-character value
                                    // with the separator at index 4, characters 5 to 8 are used.
                                    // getIdentifier returns 0 when no such resource exists.
                                    identifier = context.getResources().getIdentifier(resourceName,
                                            StringDecryptor.decryptString(new byte[]{}, 72),
                                            StringDecoder.decode(new byte[]{}, 1));
                                } else {
                                    // A missing value, or one ending in the separator, leaves the
                                    // theme as 0.
                                    identifier = 0;
                                }
                                componentInfo.setTheme(identifier);
                            }
                            currentItem = componentInfo;
                        } else if (StringDecryptor.decryptString(new byte[]{}, 117).equals(name)) {
                            String name1 = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 179));
                            // Unlike the branch above, an item whose flag is true is not
                            // registered at all, but it still becomes currentItem so that later
                            // filter tags attach to it.
                            ComponentInfo componentInfo = new ComponentInfo(name1);
                            if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 235)), true)) {
                                appConfig.addItem(componentInfo);
                            }
                            currentItem = componentInfo;
                        } else if (StringDecoder.decode(new byte[]{}, 36).equals(name)) {
                            String name1 = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 30));
                            // The flag rule is the same as for the component branch above, but
                            // this branch creates a FeatureItem instead.
                            FeatureItem featureItem = new FeatureItem(name1);
                            if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 163)), true)) {
                                appConfig.add(featureItem);
                            }
                            currentItem = featureItem;
                        } else if (StringDecoder.decode(new byte[]{}, 79).equals(name)) {
                            // The cast means this tag must follow a ComponentInfo tag; after a
                            // FeatureItem or MetaDataItem the cast fails, and the outer catch ends
                            // parsing.
                            intentFilter = new IntentFilter();
                            ((ComponentInfo) currentItem).addIntentFilter(intentFilter);
                        } else if (StringDecryptor.decryptString(new byte[]{}, 31).equals(name)) {
                            String name1 = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 108));
                            // Action and category tags need an earlier filter tag, because
                            // intentFilter starts as null.
                            intentFilter.addAction(name1);
                        } else if (StringDecoder.decode(new byte[]{}, 203).equals(name)) {
                            String name1 = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 74));
                            intentFilter.addCategory(name1);
                        } else if (StringDecryptor.decryptString(new byte[]{}, 206).equals(name)) {
                            String ds = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 10));
                            if (!TextUtils.isEmpty(ds)) {
                                // The scheme gets the same package-name substitution as component
                                // names; each of the scheme, authority and path attributes is
                                // optional and skipped when empty.
                                intentFilter.addDataScheme(ds.replace(StringDecoder.decode(new byte[]{}, 126), context.getPackageName()));
                            }
                            String au = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 233));
                            if (!TextUtils.isEmpty(au)) {
                                // A null port adds the authority for any port.
                                intentFilter.addDataAuthority(au, null);
                            }
                            String path = xmlPullParser.getAttributeValue(null,
                                    StringDecryptor.decryptString(new byte[]{}, 68));
                            if (!TextUtils.isEmpty(path)) {
                                // Type 0 is PatternMatcher.PATTERN_LITERAL, so the path must match
                                // exactly.
                                intentFilter.addDataPath(path, 0);
                            }
                        } else if (StringDecryptor.decryptString(new byte[]{}, 33).equals(name)) {
                            String gameName = xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 184));
                            FeatureItem featureItem = new FeatureItem(gameName);
                            // This item is always registered through addItemWithName, with no flag
                            // check.
                            appConfig.addItemWithName(featureItem);
                            currentItem = featureItem;
                        } else if (StringDecryptor.decryptString(new byte[]{}, 231).equals(name)) {
                            String metaName = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 107));
                            String defaultValue = xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 210));
                            // When the name equals this fixed string, the default value from the
                            // attribute is discarded and a fixed decoded value is used instead;
                            // the MetaDataItem is added either way.
                            if (StringDecryptor.decryptString(new byte[]{}, 180).equals(metaName)) {
                                defaultValue = StringDecoder.decode(new byte[]{}, 132);
                            }
                            currentItem = new MetaDataItem(metaName, defaultValue);
                            appConfig.add(currentItem);
                        } else if (StringDecoder.decode(new byte[]{}, 219).equals(name)) {
                            // The next three branches add a single string attribute to AppConfig's
                            // name lists, each only when its flag comes out false; no item is
                            // created and currentItem is left unchanged.
                            if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null,
                                    StringDecryptor.decryptString(new byte[]{}, 33)), true)) {
                                appConfig.addName(xmlPullParser.getAttributeValue(null, StringDecryptor.decryptString(new byte[]{}, 44)));
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 177).equals(name)) {
                            if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 176)), true)) {
                                appConfig.addAlternateName(xmlPullParser.getAttributeValue(null,
                                        StringDecryptor.decryptString(new byte[]{}, 236)));
                            }
                        } else if (StringDecryptor.decryptString(new byte[]{}, 19).equals(name)) {
                            if (!Helpers.stringToBoolean(xmlPullParser.getAttributeValue(null,
                                    StringDecoder.decode(new byte[]{}, 85)), true)) {
                                appConfig.addExtraName(xmlPullParser.getAttributeValue(null,
                                        StringDecryptor.decryptString(new byte[]{}, 157)));
                            }
                        }
                        break;
                }
                intWhat = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Any failure, from the parser or from calls on the collected items, is logged and
            // swallowed, so the caller receives the partly filled config.
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 179), StringDecryptor.decryptString(new byte[]{}, 239), e);
        } finally {
            if (stream != null) {
                // A failure while closing is ignored so that it cannot replace the result.
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return appConfig;
    }
}
