// Stand-in for the protector's runtime. On a device, classes2Init0(n) binds the native methods of
// class n from a native library that the source does not hold; here it binds nothing, so those
// methods stay unbound (see README).
package android.support.util;

public final class _5ligu {
    private _5ligu() {}

    public static void classes2Init0(int classIndex) {}
}
