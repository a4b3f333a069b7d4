/*
 * Home screen that lists seven quiz categories and starts a game when one is tapped. A tap sets
 * LEVEL to the row position plus one. That single value is the DIFFICULTY queried from the quizhub
 * table, picks the default question count, and travels as the TITLE extra that EndgameActivity
 * turns into a category name. getCatQuestions loads the questions through DBHelper, wraps them in
 * a GamePlay stored on MyApplication and only then launches ShowQuizActivity. The three icons open
 * the about, info and top score screens.
 */
package com.sollera.quizhub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity  implements AppStringConstant,AdapterView.OnItemClickListener ,View.OnClickListener{
    
    ImageView setting;
    ImageView info;
    ImageView highscore;
    CategoryListDetails item_details;
   
     /**
      * text and image are parallel arrays and must stay the same length, or GetCategoryList
      * throws.
      */
     String[] text={"Cricket","Common Sense","History","Geography","General Knowledge","Mythology","Science"};
     /**
      * Every category currently uses the launcher icon.
      */
     int[] image={R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};
     Typeface tf;
     /**
      * 0 until a category is tapped, and set again on each tap before questions load.
      */
     int LEVEL=0;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after content
        // is set throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
      
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, BANNER_ADS_ID);
        AdView adView = (AdView) this.findViewById(R.id.ad_view);
    	adView.loadAd(new AdRequest.Builder().build());
        
        
  setting=(ImageView)findViewById(R.id.settingView);
  setting.setOnClickListener(this);
    		info=(ImageView)findViewById(R.id.infoView);
    		info.setOnClickListener(this);
    		
    		highscore=(ImageView)findViewById(R.id.highscoreView);
    		highscore.setOnClickListener(this);
    		 // Loaded from assets/fonts and applied only to the title view R.id.cat.
    		 tf = Typeface.createFromAsset(getAssets(), "fonts/rolling_no_one.ttf");
    		
    		
TextView title=(TextView)findViewById(R.id.cat);
title.setTypeface(tf);

 ArrayList<CategoryListDetails> results=GetCategoryList();
        
        // Get ListView 
        final ListView lv=(ListView)findViewById(R.id.listView1);
 
        // Set custom adapter
        lv.setAdapter(new CategoryListAdapter(results, getApplicationContext()));
       
        // Set cell click listener
        lv.setOnItemClickListener(this);
        
    }
        

    private ArrayList<CategoryListDetails> GetCategoryList(){
    	 ArrayList<CategoryListDetails> results= new ArrayList<CategoryListDetails>();
         // One CategoryListDetails per name, so list order and row positions follow text.
         for(int i=0;i<text.length;i++){
        	 item_details = new CategoryListDetails();
             item_details.setName(text[i]);
             item_details.setImage(image[i]);
             results.add(item_details);
         }
         return results;
    }
    
   
    public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
    	
        // Row positions 0 to 6 map to LEVEL 1 to 7; for example, tapping History at position 2
        // sets LEVEL 3. Any other position does nothing.
        switch(position){
    	case 0:
    		LEVEL=1;
    		getCatQuestions();
    		
    		
    		break;
    	case 1:
    		LEVEL=2;
    		getCatQuestions();
    		
    		break;
    	case 2:
    		LEVEL=3;
    		getCatQuestions();
    		
    		
    		break;
    	case 3:
    		LEVEL=4;
    		getCatQuestions();
    		
    		break;
    	case 4:
    		LEVEL=5;
    		getCatQuestions();
    		
    		break;
    	case 5:
    		LEVEL=6;
    		getCatQuestions();
    		
    		break;
    	case 6:
    		LEVEL=7;
    		getCatQuestions();
    		
    		break;
    	
        }
    
    }

    private List<Question> getQuestionSetFromDb() throws Error {
        int diff = getDifficultySettings();
        int num_rounds = getNumQuestions();
        // A fresh helper per game. createDataBase copies the asset only on first run, then
        // openDataBase must succeed before the query.
        DBHelper myDbHelper = new DBHelper(this);
        
 		try {
          myDbHelper.createDataBase();
      } catch (IOException ioe) {
          throw new Error("Unable to create database");
      }
      try {
          myDbHelper.openDataBase();
      }catch(SQLException sqle){
          throw sqle;
      }
        List<Question> questions = myDbHelper.getQuestionSet(diff,num_rounds);
        // The questions are already copied into Question objects, so closing here does not affect
        // the returned list.
        myDbHelper.close();
        return questions;
    }
    
    public int getDifficultySettings() {
        SharedPreferences settings = getSharedPreferences(Constants.SETTINGS, Context.MODE_PRIVATE);
        // Returns LEVEL when it is 1 to 7 and 1 otherwise; stored preferences do not change the
        // result.
        int diff=1; 
        if(LEVEL==1)
        {
    		diff=1;
    	}
        if(LEVEL==2){
    		diff=2;
    	}
        if(LEVEL==3)
        {
    		diff=3;
    	}
        if(LEVEL==4)
        {
    		diff=4;
    	}
        if(LEVEL==5)
        {
    		diff=5;
    	}
        if(LEVEL==6)
        {
    		diff=6;
    	}
        if(LEVEL==7)
        {
    		diff=7;
    	}
        return diff;
    }
    
    private int getNumQuestions() {
    	SharedPreferences settings = getSharedPreferences(Constants.SETTINGS, Context.MODE_PRIVATE);
        int num_questions = 0;

        
        // A stored NUM_ROUNDS wins for every category. Otherwise the default depends on LEVEL: 90,
        // 30, 80, 30, 90, 69 and 30 for levels 1 to 7, and 75 for anything else. With nothing
        // stored, LEVEL 6 asks for 69 questions.
        if(LEVEL==1)
		{
			num_questions=settings.getInt(Constants.NUM_ROUNDS,90);

		}	
		else if(LEVEL==2){
			num_questions=settings.getInt(Constants.NUM_ROUNDS,30);

		}
		else if(LEVEL==3)
		{
			num_questions=settings.getInt(Constants.NUM_ROUNDS,80);

		}	
		else if(LEVEL==4)
		{
			num_questions=settings.getInt(Constants.NUM_ROUNDS,30);

		}
		else if(LEVEL==5)
		{
			num_questions=settings.getInt(Constants.NUM_ROUNDS,90);

		}
		else if(LEVEL==6)
		{
			num_questions=settings.getInt(Constants.NUM_ROUNDS,69);

		}
		else if(LEVEL==7)
		{
			num_questions=settings.getInt(Constants.NUM_ROUNDS,30);

		}
		else{
			num_questions=settings.getInt(Constants.NUM_ROUNDS,75);

		}
        return num_questions;
    }




	@Override
	public void onClick(View v) {
		 int id=v.getId();
		switch(id){
		// settingView opens AboutUsActivity, while infoView and highscoreView open the info and
		// top score screens.
		case R.id.settingView:
			Intent a=new Intent(MainActivity.this,AboutUsActivity.class);
			  startActivity(a);
			 
			break;
		case R.id.infoView:
			Intent b=new Intent(MainActivity.this,InfoActivity.class);
			  startActivity(b);
			break;
		case R.id.highscoreView:
			Intent c=new Intent(MainActivity.this,TopScoreActivity.class);
			  startActivity(c);
			break;
			
		}
		
	}
	
	public void getCatQuestions(){
		 List<Question> qlist = getQuestionSetFromDb();

			GamePlay game = new GamePlay();
			game.setQuestions(qlist);
			// Rounds equal the questions actually returned, not the count requested. Asking for 90
			// when only 40 rows have that DIFFICULTY gives a 40-round game.
			game.setNumRounds(qlist.size());
			
			

	        ((MyApplication) this.getApplication()).setCurrentGame(game);
	         
	         Bundle bundle = new Bundle();
	         System.out.println("Difficulty Value==========>"+getDifficultySettings());
	         // TITLE carries the same value as LEVEL, which EndgameActivity maps to the category
	         // name.
	         bundle.putInt("TITLE", getDifficultySettings());
	          // Make an intent to start next activity.
	          Intent i = new Intent(MainActivity.this,ShowQuizActivity.class);
	          i.putExtras(bundle);
			// Uses request code 1. The game is already stored on the application object before
			// this activity starts.
			startActivityForResult(i, 1);
	}

	
}
