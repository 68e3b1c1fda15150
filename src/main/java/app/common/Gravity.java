/*
 * Marks the ints accepted where this annotation is applied; several names share a value, so TOP,
 * RIGHT and DEFAULT_Y are all 1, BOTTOM, LEFT and DEFAULT_X are all -1, and CENTER is 0.
 */
package app.common;

import androidx.annotation.IntDef;

@IntDef(value = {
        Gravity.CENTER,
        Gravity.DEFAULT_Y,
        Gravity.TOP,
        Gravity.RIGHT,
        Gravity.BOTTOM,
        Gravity.DEFAULT_X,
        Gravity.LEFT
})
public @interface Gravity {

    int DEFAULT_Y = 1;

    int TOP = 1;

    int CENTER = 0;

    int RIGHT = 1;

    int BOTTOM = -1;

    int DEFAULT_X = -1;

    int LEFT = -1;


}
