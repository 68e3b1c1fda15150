/*
 * Picks a device-specific identifier source from the lowercase Build.MANUFACTURER and reads an
 * identifier through it, and separately snapshots readings from a sticky broadcast. The
 * constructor walks a chain of contains checks and stores the first matching IdProvider;
 * getIdentifier then delegates to it with a fixed timeout. The context and the chosen provider are
 * set once at construction and shared by later calls. getBatteryStatus is static and works from
 * the context held in AppContextHolder, not from any instance.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class IdentifierManager {

  /**
   * Fixed timeout value handed to the provider on every getIdentifier call.
   */
  private static final long TIMEOUT_MILLIS=150L;
  private Context context;
  /**
   * Null when the context is null or no manufacturer check matched; getIdentifier then returns an
   * empty string.
   */
  private IdProvider provider;

  /**
   * Leaves context and provider null, so getIdentifier on such an instance always returns an empty
   * string.
   */
  public IdentifierManager(){
  }

  public IdentifierManager(Context context) {
    this.context=context;
    IdProvider selected;
    if (context!=null){
      // Lowercasing makes the substring checks case-insensitive on the manufacturer side; branch
      // order matters, because the first contains match wins even if a later one would also match.
      String manufacturer = Build.MANUFACTURER.toLowerCase();
      if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 182))){
        selected = new VendorIdProviderA(context);
      }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 83))){
        selected = new VendorIdProviderB(context);
      }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 17))){
        selected = new VendorIdProviderC(context);
      }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 41))){
        selected = new CursorIdProvider(context);
      }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 23))){
        selected = new VendorIdProviderD(context);
      }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 81))){
        selected = new VendorIdProviderF(context);
      }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 0))){
        selected = new VendorIdProviderG(context);
      }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 181))){
        selected = new VendorIdProviderH(context);
      }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 202))){
        selected = new ContentProviderIdentifier(context);
      }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 35))){
        selected = new ReflectionIdentifier(context);
      }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 200))){
        selected = new ServiceBoundIdentifier(context);
      }else{
        selected = null;
      }
    }else{
      selected = null;
    }
    provider=selected;
  }
  /**
   * Maps the manufacturer to a provider by its own first-match chain of contains checks, returning
   * null for a null context or when nothing matches.
   */
  private IdProvider createProvider(){
    if (context==null){
      return null;
    }
    String manufacturer = Build.MANUFACTURER.toLowerCase();
    if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 18))){
      return new VendorIdProviderA(context);
    }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 72))){
      return new VendorIdProviderB(context);
    }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 101))){
      return new VendorIdProviderC(context);
    }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 191))){
      return new CursorIdProvider(context);
    }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 51))){
      return new VendorIdProviderD(context);
    }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 192))){
      return new VendorIdProviderF(context);
    }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 189))){
      return new VendorIdProviderG(context);
    }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 205))){
      return new VendorIdProviderH(context);
    }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 182))){
      return new ContentProviderIdentifier(context);
    }else if(manufacturer.contains(StringDecoder.decode(new byte[]{}, 152))){
      return new ReflectionIdentifier(context);
    }else if(manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 169))){
      return new ServiceBoundIdentifier(context);
    }
    return null;
  }

  /**
   * registerReceiver with a null receiver registers nothing and only returns the current sticky
   * intent matching the filter, or null; five integer extras are then copied into the map under
   * their own keys.
   */
  public static Map<String, Integer> getBatteryStatus() {
    Map<String, Integer> map = new HashMap<>();
    Context context = AppContextHolder.context;
    // Every exit returns the same map, never null, so on a null context, missing intent or failed
    // read the caller gets an empty map.
    if (context == null) {
      return map;
    }
    int status;
    int pluggedType;
    int scale;
    int temperature;
    int chargingType;
    try {
      Intent intent = context.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{}, 60)));
      if (intent != null) {
        status = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 127), 0);
        pluggedType = intent.getIntExtra(StringDecryptor.decrypt(new byte[]{}, 188), 0);
        // This extra defaults to 100 when absent; the other four default to 0.
        scale = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 234), 100);
        temperature = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 217), 0);
        chargingType = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 245), 0);
      } else {
        return map;
      }
    } catch (Exception e) {
      return map;
    }

    String statusKey = StringDecoder.decode(new byte[]{}, 112);
    // Each put has its own catch that returns the map with the entries added so far.
    try {
      map.put(statusKey, status);
    } catch (Exception e2) {
      return map;
    }
    String pluggedTypeKey = StringDecoder.decode(new byte[]{}, 184);
    try {
      map.put(pluggedTypeKey, pluggedType);
    } catch (Exception e3) {
      return map;
    }

    String scaleKey = StringDecoder.decode(new byte[]{}, 62);
    try {
      map.put(scaleKey, scale);
    } catch (Exception e4) {
      return map;
    }

    String temperatureKey = StringDecryptor.decrypt(new byte[]{}, 122);
    try {
      map.put(temperatureKey, temperature);
    } catch (Exception e5) {
      return map;
    }

    String chargingTypeKey = StringDecryptor.decrypt(new byte[]{}, 40);
    try {
      map.put(chargingTypeKey, chargingType);
    } catch (Exception e6) {
      return map;
    }

    return map;
  }

  /**
   * Without a chosen provider the result is an empty string; otherwise the provider's timed lookup
   * is passed through unchanged.
   */
  public final String getIdentifier() {
    if (provider==null){
      return "";
    }
    return provider.getIdentifier(TIMEOUT_MILLIS);
  }

}
