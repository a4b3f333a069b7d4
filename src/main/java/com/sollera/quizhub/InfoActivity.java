/*
 * Shows the info layout with a banner ad in its ad_view, using the same ad setup as
 * AboutUsActivity. MainActivity opens it from the infoView icon.
 */
package com.sollera.quizhub;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class InfoActivity extends Activity implements AppStringConstant{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        setContentView(R.layout.info);
        MobileAds.initialize(this, BANNER_ADS_ID);
        AdView adView = (AdView) this.findViewById(R.id.ad_view);
    	adView.loadAd(new AdRequest.Builder().build());
    }

}
