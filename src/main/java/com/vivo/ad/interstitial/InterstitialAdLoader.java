package com.vivo.ad.interstitial;

/**
 * The loader of an interstitial ad, handed to the ad's frame together with the ad it loaded.
 */
public class InterstitialAdLoader {
}
