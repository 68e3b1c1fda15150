// Stand-in for the palette library's Palette types (Google AAR code, not served as a jar), in the package the
// colour quantizer names: the swatch (a colour and how many pixels have it) and the colour filter.
package com.vivo.mobilead.util.palette;

import android.graphics.Color;

public final class Palette {
    private Palette() {}

    /** decides whether a colour may be part of the palette */
    public interface Filter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    /** one colour of the palette and its population */
    public static final class Swatch {
        private final int red;
        private final int green;
        private final int blue;
        private final int rgb;
        private final int population;
        private float[] hsl;

        public Swatch(int color, int population) {
            this.red = Color.red(color);
            this.green = Color.green(color);
            this.blue = Color.blue(color);
            this.rgb = color;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        public float[] getHsl() {
            if (hsl == null) {
                hsl = new float[3];
                ColorUtils.RGBToHSL(red, green, blue, hsl);
            }
            return hsl;
        }

        public int getPopulation() {
            return population;
        }
    }
}
