/*
 * Computes a signature string over the values of a parameter map, ignoring its keys. The values
 * are URL-decoded, sorted as strings and joined with a separator before each one; four-byte UTF-8
 * sequences are then removed. The text is hashed with Wave.waveStringNet, and the result is a
 * fixed prefix plus the hash, URL-encoded. Sorting makes the result independent of HashMap
 * iteration order; a null map, an empty map, a null context or any throwable while signing yields
 * "" instead of an exception.
 */
package com.vivo.unionsdk.u;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class ParamSigner {
    public static String sign(Context context, HashMap<String, String> params) {
        // A null map is logged with a fresh Throwable for its stack trace and signs to "".
        if(params == null) {
            Throwable th = new Throwable();
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 39), th);
            return "";
        }
        
        // Keys are dropped here, so {a:"1", b:"2"} and {x:"2", y:"1"} sign the same.
        ArrayList<String> values = valuesOf(params, true);
        return signSorted(context, values);
    }

    private static ArrayList<String> valuesOf(HashMap<String, String> params, boolean decode) {
        ArrayList<String> result = new ArrayList<String>();
        
        if(params != null && !params.isEmpty()) {
            for(Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                if(value == null) {
                    value = "";
                }
                
                if(decode) {
                    try {
                        String encoding = StringDecoder.decode(new byte[]{}, 118);
                        // Text that is not valid percent-encoding throws IllegalArgumentException;
                        // the trace is printed and the raw value is kept.
                        value = URLDecoder.decode(value, encoding);
                    } catch(UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                
                result.add(value);
            }
        }
        
        return result;
    }

    private static String signSorted(Context context, ArrayList<String> values) {
        String signature = "";
        String[] array = null;
        
        if(values != null && values.size() > 0) {
            // Natural String order compares char by char, so "10" sorts before "2".
            Collections.sort(values);
            
            array = new String[values.size()];
            for(int i = 0; i < values.size(); i++) {
                array[i] = values.get(i);
            }
            
            // An empty list skips this call and returns "" without hashing.
            signature = signValues(context, (Object[]) array);
        }
        
        return signature;
    }

    private static String signValues(Context context, Object... params) {
        String result = "";
        
        if(context == null || params == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 83),
                  StringDecryptor.decryptString(new byte[]{}, 144));
            return result;
        }
        
        try {
            StringBuffer sb = new StringBuffer();
            
            if(params != null) {
                for(Object param : params) {
                    if(param == null) {
                        param = "";
                    }
                    
                    // The separator goes before every value, the first included, so two values v1
                    // and v2 give separator, v1, separator, v2.
                    String separator = StringDecoder.decode(new byte[]{}, 126);
                    sb.append(separator);
                    sb.append(param.toString());
                }
            }
            
            String paramsString = sb.toString();
            String cleanedParams = dropFourByteChars(paramsString);
            
            // Hashing runs on the text after four-byte sequences are dropped, so values that
            // differ only in such characters sign the same.
            long signature_long = Wave.waveStringNet(cleanedParams);
            
            String prefix = StringDecoder.decode(new byte[]{}, 156);
            String encoding = StringDecryptor.decryptString(new byte[]{}, 16);
            
            result = URLEncoder.encode(prefix + signature_long, encoding);
            
        } catch(Throwable e) {
            e.printStackTrace();
        }
        
        return result;
    }

    // Drops every four-byte UTF-8 sequence from the encoded string
    private static String dropFourByteChars(String input) {
        String result = "";
        
        try {
            List<Byte> byteList = new ArrayList<Byte>();
            String encoding = StringDecoder.decode(new byte[]{}, 62);
            byte[] bytes = input.getBytes(encoding);
            
            int length = bytes.length;
            int i = 0;
            
            while(i < length) {
                int b = bytes[i] & 255;
                
                // A byte whose top five bits are 11110 starts a four-byte sequence; it and the
                // next three bytes are skipped, but only when four bytes remain, so a truncated
                // tail is kept. Example: F0 9F 98 80 41 keeps only 41.
                if((b & 248) != 240 || length - i < 4) {
                    byteList.add(Byte.valueOf((byte) b));
                } else {
                    i += 3;
                }
                
                i++;
            }
            
            length = byteList.size();
            byte[] res = new byte[length];
            
            for(int j = 0; j < length; j++) {
                res[j] = byteList.get(j).byteValue();
            }
            
            encoding = StringDecoder.decode(new byte[]{}, 218);
            result = new String(res, encoding);
            
        } catch(Exception e) {
            // On any failure this returns "", which signValues then hashes, so the failure never
            // reaches the signer's caller.
            String message = e.getMessage();
            LOG.e(StringDecoder.decode(new byte[]{}, 93), message, e);
        }
        
        return result;
    }
}
