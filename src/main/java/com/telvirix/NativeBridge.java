package com.telvirix;

import android.support.util._5ligu;

import java.util.HashMap;

public final class NativeBridge {
    
    static {
        _5ligu.classes2Init0(577);
    }

    public static native void AViCywhteUtumDnVie(String str, String str2);

    public static native void BjvCVQnCpykcnQfpGk(double d, String str, int i, double d2, int i2);

    public static native void KIQJZhM(String str);

    public static native void NejpCAGCiOo(String str, String str2);

    public static native void OKcfF();

    public static native void RfvWDVAMTPcdLghM(String str, int i, double d);

    public static native void WNFONGQJRdxwkEDWrS(String str, String str2);

    public static native void XlZLOWyqMEjEF(String str);

    public static native void YnyRel(String str, HashMap<String, String> hashMap);

    public static native void Yvlj(String str, int i, double d);

    public static native void iMghhPqHY(String str, int i, double d, int i2);

    public static native void ieCOSLJIMCBSZYnJn(String str);

    public static native void ivCjAmPePRlfnLoVuijz(String str, HashMap<String, String> hashMap, int i);

    public static native void jPmbHVEOISZYZdjhYL(String str);

    public static native void mjiAWH(int i);

    public static native void mwpqyE(double d, int i);

    private static native HashMap<String, String> oO0oo(String str);

    public static native void pLkHI(String str);

    public static native void sLlRmEzIFTyHVRKI(double d, double d2, int i);

    public static native void subAkzSkEXfJQKKwwqVZ(String str, String str2);

    public static native void tDVxSt(String str, String str2);

    public static native void wyoVDmQnZgnT(HashMap<String, String> hashMap);
}
