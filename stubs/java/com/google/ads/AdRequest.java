package com.google.ads;

/**
 * Stand-in for an ad request; the ad service is not rebuilt, so a request carries nothing.
 */
public class AdRequest {
}
