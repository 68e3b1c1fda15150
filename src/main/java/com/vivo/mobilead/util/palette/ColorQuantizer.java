/*
 * Reduces an array of ARGB pixels to at most a requested number of representative colors, returned
 * as Palette.Swatch objects with pixel counts. Each pixel is cut to 5 bits per channel and counted
 * in a 32768-entry histogram, and colors rejected by the filters are dropped. If more distinct
 * colors remain than requested, median-cut boxes held in a priority queue are split until the
 * count is reached, and each box's population-weighted mean becomes a swatch. Box splits reorder
 * the shared colors array in place, so boxes cover disjoint, contiguous index ranges of it.
 */
package com.vivo.mobilead.util.palette;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import app.crypto.codec.StringDecryptor;

public final class ColorQuantizer {

    /**
     * Orders boxes by descending volume, so the head of the queue is the box spanning the largest
     * region of color space.
     */
    private static final Comparator<ColorBox> VOLUME_COMPARATOR = new Comparator<ColorBox>() {
        @Override
        public int compare(ColorBox lhs, ColorBox rhs) {
            return rhs.getVolume() - lhs.getVolume();
        }
    };

    /**
     * Scratch buffer overwritten by each isFilteredColor(int) call, so no array is allocated per
     * histogram entry.
     */
    private final float[] hsl = new float[3];
    public final int[] colors;
    public final int[] histogram;

    public final List<Palette.Swatch> swatches;
    public final Palette.Filter[] filters;

    public ColorQuantizer(int[] pixels, int maxColors, Palette.Filter[] filters) {
        this.filters = filters;
        // Three channels of 5 bits give 1 << 15 = 32768 slots, one for each quantized color.
        histogram = new int[1 << (3 * QUANTIZE_WORD_WIDTH)];
        for (int i = 0; i < pixels.length; i++) {
            int quantizedColor = rgbToQuantized(pixels[i]);
            // Now update the pixel value to the quantized value
            pixels[i] = quantizedColor;
            histogram[quantizedColor]++;
        }
        int distinctColorCount = 0;
        for (int color = 0; color < histogram.length; color++) {
            // Filtered colors are zeroed rather than skipped, so they vanish from colors and never
            // reach a box or a swatch.
            if (histogram[color] > 0 && isFilteredColor(color)) {
                histogram[color] = 0;
            }
            if (histogram[color] > 0) {
                distinctColorCount++;
            }
        }
        colors = new int[distinctColorCount];
        int distinctColorIndex = 0;
        // Scanning in index order leaves colors sorted ascending by packed value, that is,
        // red-major.
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[distinctColorIndex++] = color;
            }
        }
        // For example, with 10 distinct colors and maxColors 16, each color becomes its own swatch
        // with its exact count and no box is split. These colors were already filtered through the
        // histogram, so no second filter pass is needed.
        if (distinctColorCount <= maxColors) {
            // The image has fewer colors than the maximum requested, so just return the colors
            swatches = new ArrayList<>();
            for (int color : colors) {
                swatches.add(new Palette.Swatch(quantizedToRgb(color), histogram[color]));
            }
        } else {
            // Reached only with more distinct colors than maxColors, so colors has at least two
            // entries and the first box can split.
            swatches = quantizePalette(maxColors);
        }
    }

    public List<Palette.Swatch> getSwatches() {
        return swatches;
    }

    private List<Palette.Swatch> quantizePalette(int maxColors) {
        // maxColors is only the initial capacity; a value below 1 makes the PriorityQueue
        // constructor throw IllegalArgumentException.
        PriorityQueue<ColorBox> priorityQueue =
                new PriorityQueue<>(maxColors, VOLUME_COMPARATOR);

        // To start, offer a box which contains all of the colors
        priorityQueue.offer(new ColorBox(0, colors.length - 1));

        // Then split the boxes until we have enough boxes
        splitBoxes(priorityQueue, maxColors);

        return collectSwatches(priorityQueue);
    }

    private void splitBoxes(PriorityQueue<ColorBox> queue, int maxSize) {
        // Stops at maxSize boxes or when the head box holds a single color. Two distinct colors
        // always give a volume of at least 2, so a head that cannot split means every remaining
        // box is a single color.
        while (queue.size() < maxSize) {
            // The box is removed before splitBox changes its bounds and volume, then offered
            // again, which keeps the heap order consistent.
            ColorBox colorBox = queue.poll();
            if (colorBox != null && colorBox.canSplit()) {
                // First split the box, and offer the result
                queue.offer(colorBox.splitBox());
                // Then offer the box back
                queue.offer(colorBox);
            } else {
                // If we get here then there are no more boxes to split, so return
                return;
            }
        }
    }

    private List<Palette.Swatch> collectSwatches(Collection<ColorBox> boxes) {
        List<Palette.Swatch> swatches = new ArrayList<>(boxes.size());
        // Iteration follows the queue's internal array order, not volume order, so the swatches
        // come out unsorted.
        for (ColorBox box : boxes) {
            Palette.Swatch swatch = box.toSwatch();
            // Box means are filtered again because an average of allowed colors can itself be
            // rejected, so fewer than maxColors swatches can result.
            if (!isFilteredSwatch(swatch)) {
                swatches.add(swatch);
            }
        }
        return swatches;
    }

    // Moves the given axis into the most significant position; applying it twice restores the original order
    public static void swizzleChannels(int[] colors, int groupingAxis, int fromIndex, int toIndex) {
        // Axis -3 (red) needs no change because red already holds the top bits, so it matches no
        // case. Example for -1: r=1, g=2, b=3 packed as 1<<10|2<<5|3 becomes 3<<10|2<<5|1, which
        // sorts by blue first.
        switch (groupingAxis) {
            case -1:
                for (int i = fromIndex; i <= toIndex; i++) {
                    int color = colors[i];
                    colors[i] = extractBlue(color) << (QUANTIZE_WORD_WIDTH + QUANTIZE_WORD_WIDTH)
                            | extractGreen(color) << (QUANTIZE_WORD_WIDTH)
                            | extractRed(color);
                }
                break;
            case -2:
                for (int i = fromIndex; i <= toIndex; i++) {
                    int color = colors[i];
                    colors[i] = extractGreen(color) << (QUANTIZE_WORD_WIDTH + QUANTIZE_WORD_WIDTH)
                            | extractRed(color) << (QUANTIZE_WORD_WIDTH)
                            | extractBlue(color);
                }
                break;
        }
    }

    private boolean isFilteredSwatch(Palette.Swatch swatch) {
        return isFilteredColor(swatch.getRgb(), swatch.getHsl());
    }

    private boolean isFilteredColor(int color) {
        int rgb = quantizedToRgb(color);
        ColorUtils.colorToHsl(rgb, hsl);
        return isFilteredColor(rgb, hsl);
    }

    private boolean isFilteredColor(int rgb, float[] hsl) {
        // A color is rejected as soon as any filter disallows it; null or empty filters reject
        // nothing.
        if (filters != null && filters.length > 0) {
            for (int i = 0, count = filters.length; i < count; i++) {
                if (!filters[i].isAllowed(rgb, hsl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取原始色值
     */
    public static int rgbFromQuantized(int red, int green, int blue) {
        // Each 5-bit channel is shifted left by 3, so 31 becomes 248, not 255, and the low three
        // bits are zero.
        return Color.rgb(
                modifyWordWidth(red, QUANTIZE_WORD_WIDTH, 8),
                modifyWordWidth(green, QUANTIZE_WORD_WIDTH, 8),
                modifyWordWidth(blue, QUANTIZE_WORD_WIDTH, 8)
        );
    }

    /**
     * Bits kept per channel; extractRed, extractGreen and extractBlue hard-code the matching 0x1F
     * mask.
     */
    private static final int QUANTIZE_WORD_WIDTH = 5;

    private static int rgbToQuantized(int color) {
        // Example: red 255, green 0 and blue 8 become 31, 0 and 1, packed as 31<<10 | 0<<5 | 1 =
        // 31745.
        return modifyWordWidth(Color.red(color), 8, QUANTIZE_WORD_WIDTH) << (QUANTIZE_WORD_WIDTH + QUANTIZE_WORD_WIDTH)
                | modifyWordWidth(Color.green(color), 8, QUANTIZE_WORD_WIDTH) << (QUANTIZE_WORD_WIDTH)
                | modifyWordWidth(Color.blue(color), 8, QUANTIZE_WORD_WIDTH);
    }

    private static int quantizedToRgb(int color) {
        return rgbFromQuantized(
                extractRed(color),
                extractGreen(color),
                extractBlue(color)
        );
    }

    /**
     * Shifting drops or pads low bits, and the mask keeps targetWidth bits. For example, 207 from
     * 8 to 5 bits is 207>>3 = 25, and 25 back to 8 bits is 25<<3 = 200.
     */
    public static int modifyWordWidth(int value, int currentWidth, int targetWidth) {
        int newValue;
        if (targetWidth > currentWidth) {
            // If we're approximating up in word width, we'll shift up
            newValue = value << (targetWidth - currentWidth);
        } else {
            // Else, we will just shift and keep the MSB
            newValue = value >> (currentWidth - targetWidth);
        }
        return newValue & ((1 << targetWidth) - 1);
    }

    public static int extractRed(int color) {
        return color >> (QUANTIZE_WORD_WIDTH + QUANTIZE_WORD_WIDTH) & 0x1F;
    }

    public static int extractGreen(int color) {
        return color >> QUANTIZE_WORD_WIDTH & 0x1F;
    }

    public static int extractBlue(int color) {
        return color & 0x1F;
    }

    /**
     * An inner class, so it reads the enclosing colors and histogram. A box is the inclusive index
     * range lowerIndex..upperIndex of colors, plus the per-channel bounds and pixel population of
     * those entries.
     */
    public class ColorBox {
        private int lowerIndex;
        private int upperIndex;
        private int population;

        private int maxRed, minRed;
        private int maxGreen, minGreen;
        private int maxBlue, minBlue;

        public ColorBox(int lowerIndex, int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            fitBounds();
        }

        /**
         * Bounds are inclusive, hence the +1; a box holding one color has volume 1.
         */
        public final int getVolume() {
            return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) *
                    (maxBlue - minBlue + 1);
        }

        public final boolean canSplit() {
            // Counts distinct quantized colors, not pixels.
            return getColorCount() > 1;
        }

        public final int getColorCount() {
            return 1 + upperIndex - lowerIndex;
        }

        /**
         * Must run after any change to the index range, because getVolume, getLongestAxis and
         * findSplitPoint all read the cached bounds and population.
         */
        public final void fitBounds() {
            // Reset the min and max to opposite values
            minRed = minGreen = minBlue = Integer.MAX_VALUE;
            maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
            population = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                population += histogram[color];

                final int r = extractRed(color);
                final int g = extractGreen(color);
                final int b = extractBlue(color);

                if (r > maxRed) {
                    maxRed = r;
                }
                if (r < minRed) {
                    minRed = r;
                }
                if (g > maxGreen) {
                    maxGreen = g;
                }
                if (g < minGreen) {
                    minGreen = g;
                }
                if (b > maxBlue) {
                    maxBlue = b;
                }
                if (b < minBlue) {
                    minBlue = b;
                }
            }
        }

        public final ColorBox splitBox() {
            if (!canSplit()) {
                throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 70));
            }
            // find median along the longest dimension
            final int splitPoint = findSplitPoint();

            // The new box takes the upper part of the sorted range and this box keeps
            // lowerIndex..splitPoint, so the two never share an entry.
            ColorBox newBox = new ColorBox(splitPoint + 1, upperIndex);

            // Now change this box's upperIndex and recompute the color boundaries
            upperIndex = splitPoint;
            fitBounds();

            return newBox;
        }

        public final int getLongestAxis() {
            final int redLength = maxRed - minRed;
            final int greenLength = maxGreen - minGreen;
            final int blueLength = maxBlue - minBlue;

            // Ties go to red, then green; the return value is the axis code that swizzleChannels
            // expects.
            if (redLength >= greenLength && redLength >= blueLength) {
                return -3;
            } else if (greenLength >= redLength && greenLength >= blueLength) {
                return -2;
            } else {
                return -1;
            }
        }

        public final int findSplitPoint() {
            // Swizzling moves the longest channel into the most significant bits, so a plain
            // integer sort orders by it. The second swizzle restores normal packing and keeps the
            // new order.
            final int longestAxis = getLongestAxis();
            final int[] swatchColors = colors;
            final int[] histogram = ColorQuantizer.this.histogram;

            // We need to sort the colors in this box based on the axis with the greatest
            // range
            swizzleChannels(swatchColors, longestAxis, lowerIndex, upperIndex);
            Arrays.sort(swatchColors, lowerIndex, upperIndex + 1);
            swizzleChannels(swatchColors, longestAxis, lowerIndex, upperIndex);

            // Splits at the pixel median, not at the median of the color count.
            final int midPoint = population / 2;
            for (int i = lowerIndex, count = 0; i <= upperIndex; i++) {
                count += histogram[swatchColors[i]];
                // Example: populations 1, 1 and 10 give a population of 12 and a midPoint of 6.
                // That is first reached at the last entry, so the split point is clamped to the
                // entry before it.
                if (count >= midPoint) {
                    // never split on upperIndex: that would leave an empty box
                    return Math.min(upperIndex - 1, i);
                }
            }

            return lowerIndex;
        }

        public final Palette.Swatch toSwatch() {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int totalPopulation = 0;

            final int swatchColors[] = colors;
            final int histogram[] = ColorQuantizer.this.histogram;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = swatchColors[i];
                final int colorPopulation = histogram[color];

                totalPopulation += colorPopulation;
                redSum += colorPopulation * extractRed(color);
                greenSum += colorPopulation * extractGreen(color);
                blueSum += colorPopulation * extractBlue(color);
            }

            // Means are taken in 5-bit space and only then widened by rgbFromQuantized.
            // totalPopulation is positive because colors holds only colors with a nonzero count.
            final int redMean = Math.round(redSum / (float) totalPopulation);
            final int greenMean = Math.round(greenSum / (float) totalPopulation);
            final int blueMean = Math.round(blueSum / (float) totalPopulation);

            return new Palette.Swatch(rgbFromQuantized(redMean, greenMean, blueMean), totalPopulation);
        }
    }
}
