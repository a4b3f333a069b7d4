/*
 * Shows the results of the game held by MyApplication: rounds played, right and wrong answers, a
 * score of ten points per right answer, and the category name looked up from the TITLE extra. The
 * hardware Back key is swallowed, so the way out is the play again button, which finishes this
 * activity and returns to the one beneath it.
 */
package com.sollera.quizhub;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class EndgameActivity extends Activity implements AppStringConstant,View.OnClickListener {
	 /**
	  * Stays 0 when no extras arrive, which leaves Cat_Name empty.
	  */
	 int Cat_Id=0;
	  String Cat_Name="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endgame1);
		MobileAds.initialize(this, BANNER_ADS_ID);
        AdView adView = (AdView) this.findViewById(R.id.ad_view);
    	adView.loadAd(new AdRequest.Builder().build());
		
        // Map the category id from the extras to its name
		Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	// MainActivity puts its LEVEL value, 1 to 7, under TITLE. Any other id leaves Cat_Name
        	// empty, and the label then reads just Category : .
        	Cat_Id = extras.getInt("TITLE");
        	if(Cat_Id==1){
				Cat_Name="Cricket";
			}
			if(Cat_Id==2){
				Cat_Name="Common Sense";
			}
			if(Cat_Id==3){
				Cat_Name="History";
			}
			if(Cat_Id==4){
				Cat_Name="Geography";
			}
			if(Cat_Id==5){
				Cat_Name="General Knowledge";
			}
			if(Cat_Id==6){
				Cat_Name="Mythology";
			}
			if(Cat_Id==7){
				Cat_Name="Science";
			}
        }
		
		
		
		
		GamePlay mine =((MyApplication)getApplication()).getCurrentGame();
		TextView rounds = (TextView) this.findViewById(R.id.questionNoView);
		// Appending an empty string turns the int into text; setText with a bare int would be
		// taken as a string resource id.
		rounds.setText(mine.getNumRounds() + "");

		TextView num_right = (TextView) this.findViewById(R.id.correctAnsNoView);
		num_right.setText(mine.getRight() + "");

		TextView num_wrong = (TextView) this.findViewById(R.id.incorrectAnsNoView);
		num_wrong.setText(mine.getWrong() + "");

		TextView cat = (TextView) this.findViewById(R.id.categoryView);
		cat.setText("Category : "+Cat_Name);

		TextView score_view = (TextView) this.findViewById(R.id.scoreDisplayView);
		// Ten points per right answer, so 7 right shows 70.
		score_view.setText((mine.getRight()*10) + "");

		// Register Listeners
		Button play = (Button) this.findViewById(R.id.playAgainButton);
		play.setOnClickListener(this);
		
	}

	
    private int getDifficultySettings() {
        SharedPreferences settings = getSharedPreferences(Constants.SETTINGS, Context.MODE_PRIVATE);
        // Reads DIFFICULTY from the SETTINGS preferences, or 2 when nothing is stored.
        return settings.getInt(Constants.DIFFICULTY, 2);
    }

	
	 @Override
	 public boolean onKeyDown ( int keyCode, KeyEvent event ) { 
	// Consume the hardware Back key; the screen is left through the play again button
	  switch( keyCode ) { 
	  case KeyEvent.KEYCODE_BACK:
	      return true;
	  default:
		  return super.onKeyDown(keyCode, event);
	  } 
	} 

	@Override
	public void onClick(View v) {
		// Only the play again button is registered with this listener. Finishing returns to the
		// activity below on the back stack.
		if (v.getId()==R.id.playAgainButton)
		{
			finish();
		}
	}

}
