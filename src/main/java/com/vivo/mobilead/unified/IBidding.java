package com.vivo.mobilead.unified;

/**
 * An ad that can take part in bidding: it tells the price it was won at.
 */
public interface IBidding {
    /** the price of the ad, or a negative code when it has none */
    int getPrice();
}
