/*
 * Feeds the quantizer pixel arrays built in each test and turns its swatches into a sorted map
 * from hex ARGB to population, so a whole result compares as one string. The expected keys are
 * input colours, so each swatch colour must come back unchanged from one of the inputs.
 */
package com.vivo.mobilead.util.palette;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

/**
 * The colour quantizer gives each colour with its population when there are few enough, cuts the
 * colours into the asked number of boxes by the median of the longest axis when there are more, and
 * leaves out what its filters refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorQuantizerTest {

    /**
     * Repeats each colour each times in a row. With 8 colours and each = 10 that makes 80 pixels,
     * where index i takes colours[i / 10].
     */
    private static int[] pixels(int[] colors, int each) {
        int[] pixels = new int[colors.length * each];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = colors[i / each];
        }
        return pixels;
    }

    /**
     * The TreeMap sorts keys as hex strings, so blue (ff0000..) comes before red (fff8..).
     */
    private static Map<String, Integer> swatches(ColorQuantizer quantizer) {
        Map<String, Integer> result = new TreeMap<>();
        for (Palette.Swatch swatch : quantizer.getSwatches()) {
            result.put(Integer.toHexString(swatch.getRgb()), swatch.getPopulation());
        }
        return result;
    }

    @Test
    public void fewColoursComeBackWithTheirPopulation() {
        int[] pixels = new int[40];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i < 30 ? Color.rgb(0xF8, 0, 0) : Color.rgb(0, 0, 0xF8);
        }
        // Two distinct colours with a limit of 16: each comes back with its own count, 30 red and
        // 10 blue.
        assertEquals("{ff0000f8=10, fff80000=30}", swatches(new ColorQuantizer(pixels, 16, null)).toString());
    }

    @Test
    public void moreColoursAreCutAtTheMedianAndFiltered() {
        int[] colors = {
                Color.rgb(0xF8, 0, 0), Color.rgb(0xF0, 0, 0), Color.rgb(0xE8, 0, 0), Color.rgb(0xE0, 0, 0),
                Color.rgb(0, 0, 0xF8), Color.rgb(0, 0, 0xF0), Color.rgb(0, 0, 0xE8), Color.rgb(0, 0, 0xE0)};
        // Eight colours of 10 pixels each, cut into 2 boxes: the expected result is one red and
        // one blue swatch of 40 pixels each.
        assertEquals("{ff0000f0=40, fff00000=40}",
                swatches(new ColorQuantizer(pixels(colors, 10), 2, null)).toString());

        // The filter accepts only colours with red below 0x80, so all four reds are refused.
        Palette.Filter noReds = (rgb, hsl) -> Color.red(rgb) < 0x80;
        // With the reds refused, the four blues (40 pixels) are cut into two boxes of 20, expected
        // as 0xF8 and 0xE8.
        assertEquals("{ff0000e8=20, ff0000f8=20}",
                swatches(new ColorQuantizer(pixels(colors, 10), 2, new Palette.Filter[]{noReds})).toString());
    }

    @Test
    public void aFrequentLastColourIsCutOffNotLeftWithAnEmptyBox() {
        // 22 pixels: one red 0x08, one 0x10 and twenty 0xF8. The running count passes the midpoint
        // of 11 only at the last colour, so a cut there would leave the upper box empty. The
        // expected split instead puts the two dark reds in a box of 2 and the 0xF8 pixels alone in
        // a box of 20.
        int[] pixels = new int[22];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i == 0 ? Color.rgb(0x08, 0, 0) : i == 1 ? Color.rgb(0x10, 0, 0) : Color.rgb(0xF8, 0, 0);
        }
        assertEquals("{ff100000=2, fff80000=20}", swatches(new ColorQuantizer(pixels, 2, null)).toString());
    }
}
