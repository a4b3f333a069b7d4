/*
 * Ad unit ids shared with MobileAds by the activities that implement this interface.
 */
package com.sollera.quizhub;

public interface AppStringConstant {

	public static final String BANNER_ADS_ID = "YOUR_BANNER_AD_UNIT_ID";
	 public static final String INTERSTITIAL_ADS_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
