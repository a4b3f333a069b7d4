/*
 * Shows the aboutus layout and loads a banner ad into its ad_view. MainActivity opens this screen
 * from its settingView icon.
 */
package com.sollera.quizhub;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AboutUsActivity extends Activity implements  AppStringConstant{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        setContentView(R.layout.aboutus);
        // Ads are initialized on every onCreate, before the banner in the layout is asked to load.
        MobileAds.initialize(this, BANNER_ADS_ID);
        AdView adView = (AdView) this.findViewById(R.id.ad_view);
    	adView.loadAd(new AdRequest.Builder().build());
     
    	
    }

}
