/*
 * Holds a name and an integer price; both fields stay public and writable after construction, and
 * toString is native.
 */
package pay.order;

import android.support.util._5ligu;

/**
 * 费用信息
 */
public class FeeInfo {

    public String name;
    public int price;

    static {
        _5ligu.classes2Init0(967);
    }

    public FeeInfo(String name, int price) {
        this.name = name;
        this.price = price;
    }

    @Override
    public native String toString();

}
