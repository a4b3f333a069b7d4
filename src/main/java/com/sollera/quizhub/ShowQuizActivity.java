/*
 * Shows one question of the current game, runs a 30-second countdown, and scores the option the
 * player taps. onCreate reads the category number from the TITLE extra, takes the next question
 * from the game held by MyApplication, starts MyCount and fills the four option views. A tap goes
 * through onClick to Check_Answer, which stops the countdown, counts the answer and colours the
 * options, while MyCount's onFinish calls Time_Up instead. Continue then either relaunches this
 * activity for the next question or opens EndgameActivity, passing the category number back as
 * TITLE. If the game is already over when an answer comes in, Check_Answer also saves a new top
 * score for the category and goes straight to EndgameActivity.
 */
package com.sollera.quizhub;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.List;
import java.util.Timer;

public class ShowQuizActivity extends Activity implements View.OnClickListener,
		AppStringConstant {

	/**
	 * The question on screen, taken once in onCreate; every answer check compares its answer text,
	 * ignoring case, with an option's displayed text.
	 */
	private Question currentQ;
	/**
	 * Game state held by MyApplication, so right and wrong counts carry across each relaunch of
	 * this activity.
	 */
	private GamePlay currentGame;
	TextView answer_option1, answer_option2, answer_option3, answer_option4;
	String option1, option2, option3, option4;
	/**
	 * Player for the right or wrong sound; Check_Answer reassigns it on an answer and onDestroy
	 * releases the one it holds.
	 */
	private MediaPlayer mp;
	RelativeLayout rl1, rl2, rl3, rl4;
	Button abtn, bbtn, cbtn, dbtn, next_ques;
	Typeface tf;
	/**
	 * Set by Time_Up; Continue reads it to count an unanswered, timed-out question as wrong, then
	 * clears it.
	 */
	boolean istimeup = false;

	int catid = 0;

	/**
	 * Set in onPause so onResume knows to build a fresh countdown from the seconds saved in ts.
	 */
	boolean isPaused = false;
	/**
	 * Which option was tapped; onClick sets one before calling Check_Answer, which uses it to
	 * colour the chosen option.
	 */
	boolean isFirst = false, isSecond = false, isThird = false,
			isFourth = false;

	Timer updateTimer = null;

	TextView tv_updateTime = null;
	MyCount counter = null;
	/**
	 * Countdown length in seconds; starts at 30 and onTick lowers it to the seconds left, so a
	 * countdown rebuilt after a pause resumes from there, e.g. paused with 12 s left restarts as a
	 * 12 s countdown.
	 */
	long ts = 30;

	/**
	 * Category number from the TITLE extra and the name it maps to; the name labels the screen and
	 * selects the top-score row, and is mapped back to the number for the next activity.
	 */
	int Cat_Id = 0;
	String Cat_Name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, since Android rejects window
		// features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.question);

		MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

		// load ad
		AdView adView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		Bundle extras = getIntent().getExtras();
		// A missing extras bundle or a number outside 1 to 7 leaves Cat_Name empty, so the label
		// is blank and the Continue bundle gets no TITLE.
		if (extras != null) {
			Cat_Id = extras.getInt("TITLE");
			if (Cat_Id == 1)
				Cat_Name = "Cricket";
			if (Cat_Id == 2)
				Cat_Name = "Common Sense";
			if (Cat_Id == 3)
				Cat_Name = "History";
			if (Cat_Id == 4)
				Cat_Name = "Geography";
			if (Cat_Id == 5)
				Cat_Name = "General Knowledge";
			if (Cat_Id == 6)
				Cat_Name = "Mythology";
			if (Cat_Id == 7)
				Cat_Name = "Science";

		}

		tf = Typeface.createFromAsset(getAssets(), "fonts/rolling_no_one.ttf");

		answer_option1 = (TextView) findViewById(R.id.aView);
		answer_option2 = (TextView) findViewById(R.id.bView);
		answer_option3 = (TextView) findViewById(R.id.cView);
		answer_option4 = (TextView) findViewById(R.id.dView);

		abtn = (Button) findViewById(R.id.aButton);
		abtn.setOnClickListener(this);

		bbtn = (Button) findViewById(R.id.bButton);
		bbtn.setOnClickListener(this);

		cbtn = (Button) findViewById(R.id.cButton);
		cbtn.setOnClickListener(this);

		dbtn = (Button) findViewById(R.id.dButton);
		dbtn.setOnClickListener(this);

		// continue button
		next_ques = (Button) findViewById(R.id.continueButton);
		next_ques.setOnClickListener(this);

		rl1 = (RelativeLayout) findViewById(R.id.op1Layout);
		rl1.setOnClickListener(this);

		rl2 = (RelativeLayout) findViewById(R.id.op2Layout);
		rl2.setOnClickListener(this);

		rl3 = (RelativeLayout) findViewById(R.id.op3Layout);
		rl3.setOnClickListener(this);

		rl4 = (RelativeLayout) findViewById(R.id.op4Layout);
		rl4.setOnClickListener(this);

		// Each relaunch through Continue runs onCreate again and so takes another question from
		// the shared game.
		currentGame = ((MyApplication) getApplication()).getCurrentGame();

		currentQ = currentGame.getNextQuestion();

		TextView catTxt = (TextView) findViewById(R.id.cat_id);
		System.out.println("Current category Name==========>" + Cat_Name);
		catTxt.setText("" + Cat_Name);

		TextView score = (TextView) findViewById(R.id.score_id);
		// Ten points per right answer, e.g. 3 right shows "Score: 30".
		score.setText("Score: " + (currentGame.getRight() * 10));
		setTimer();
		setQuestions();
	}

	@Override
	public void onClick(View v) {
		// The option row layout and its letter button share a case, so tapping either checks the
		// same option.
		switch (v.getId()) {

		case R.id.op1Layout:
		case R.id.aButton:

			isFirst = true;
			Check_Answer(answer_option1.getText().toString());
			break;

		case R.id.op2Layout:
		case R.id.bButton:

			isSecond = true;
			Check_Answer(answer_option2.getText().toString());
			break;

		case R.id.op3Layout:
		case R.id.cButton:
			isThird = true;
			Check_Answer(answer_option3.getText().toString());
			break;

		case R.id.op4Layout:
		case R.id.dButton:

			isFourth = true;
			Check_Answer(answer_option4.getText().toString());
			break;

		case R.id.continueButton:
			// Turns the name back into its category number so the next screen opens on the same
			// category.
			Bundle extras = new Bundle();
			if (Cat_Name.equalsIgnoreCase("Cricket")) {
				extras.putInt("TITLE", 1);
			}
			if (Cat_Name.equalsIgnoreCase("Common Sense")) {
				extras.putInt("TITLE", 2);
			}
			if (Cat_Name.equalsIgnoreCase("History")) {
				extras.putInt("TITLE", 3);
			}
			if (Cat_Name.equalsIgnoreCase("Geography")) {
				extras.putInt("TITLE", 4);
			}
			if (Cat_Name.equalsIgnoreCase("General Knowledge")) {
				extras.putInt("TITLE", 5);
			}
			if (Cat_Name.equalsIgnoreCase("Mythology")) {
				extras.putInt("TITLE", 6);
			}
			if (Cat_Name.equalsIgnoreCase("Science")) {
				extras.putInt("TITLE", 7);
			}

			// Both branches count a timed-out question as wrong before leaving; after Time_Up the
			// options are locked, so no answer was counted for it in Check_Answer.
			if (currentGame.isGameOver()) {

				if (istimeup == true) {
					istimeup = false;
					currentGame.incrementWrongAnswers();
				}
				Intent intent = new Intent(ShowQuizActivity.this,
						EndgameActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
				finish();
			} else {
				if (istimeup == true) {
					istimeup = false;
					currentGame.incrementWrongAnswers();
				}

				Intent intent = new Intent(ShowQuizActivity.this,
						ShowQuizActivity.class);
				intent.putExtras(extras);
				startActivity(intent);
				finish();
			}

			break;
		}
	}

	// When Time is Up
	public void Time_Up() {
		// Called from MyCount.onFinish; marks the question as timed out so Continue counts it
		// wrong, and reveals Continue.
		istimeup = true;
		tv_updateTime.setText("TIME UP");
		tv_updateTime.setTextColor(Color.RED);

		next_ques.setVisibility(View.VISIBLE);

		LinearLayout ll = (LinearLayout) findViewById(R.id.ansLayout);

		// Locks the option rows inside ansLayout and the four buttons so no answer can be given
		// after time runs out.
		for (int i = 0; i < ll.getChildCount(); i++)
			ll.getChildAt(i).setClickable(false);

		// Now make all buttons disable and paint the right one with green
		abtn.setClickable(false);
		bbtn.setClickable(false);
		cbtn.setClickable(false);
		dbtn.setClickable(false);
		// Paints green each option whose text equals the answer, ignoring case; nothing turns red
		// since no option was chosen.
		if (currentQ.getAnswer().equalsIgnoreCase(
				answer_option1.getText().toString())) {
			abtn.setBackgroundResource(R.drawable.select_option_button);
			answer_option1.setTextColor(Color.GREEN);
		}
		if (currentQ.getAnswer().equalsIgnoreCase(
				answer_option2.getText().toString())) {
			bbtn.setBackgroundResource(R.drawable.select_option_button);
			answer_option2.setTextColor(Color.GREEN);
		}

		if (currentQ.getAnswer().equalsIgnoreCase(
				answer_option3.getText().toString())) {
			cbtn.setBackgroundResource(R.drawable.select_option_button);
			answer_option3.setTextColor(Color.GREEN);
		}

		if (currentQ.getAnswer().equalsIgnoreCase(
				answer_option4.getText().toString())) {
			dbtn.setBackgroundResource(R.drawable.select_option_button);
			answer_option4.setTextColor(Color.GREEN);
		}
	}

	// When activity resumes
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume()----> ", "onResume() called ===> ");
		// Once answered or timed up, Continue shows and the countdown stays stopped.
		if (next_ques.getVisibility() == View.VISIBLE)
			return;
		// Runs on every resume, the first one after onCreate included; after a pause the old timer
		// was cancelled, so a new one is built from ts before counter.start() below.
		if (isPaused == true) {
			setTimer();
			isPaused = false;
		}
		counter.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause()----> ", "onPause() called ===> ");
		// Stops ticks while the activity is hidden; ts keeps the last seconds left for onResume.
		counter.cancel();
		isPaused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mp holds only the most recent player created in Check_Answer.
		if (mp != null)
			mp.release();
	}

	// Bind the timer view and start the countdown
	public void setTimer() {
		// Each call makes a new MyCount of ts seconds ticking once a second, e.g. ts 30 gives a
		// 30000 ms countdown.
		tv_updateTime = (TextView) findViewById(R.id.tv_updateTime);
		counter = new MyCount(ts * 1000, 1000);
		counter.start();
	}

	// set questions
	private void setQuestions() {
		// Set the question text
		TextView questionText = (TextView) findViewById(R.id.question);
		questionText.setText(currentQ.getQuestion().toString());

		// Fill the four answer options
		List<String> answers = currentQ.getQuestionOptions();

		// Expects at least four options; indexes 0 to 3 fill options A to D in order, capitalised,
		// and each starts yellow so later green or red marks stand out.
		answer_option1.setText(Utility.capitalise(answers.get(0)));
		answer_option1.setTextColor(Color.YELLOW);
		answer_option2.setText(Utility.capitalise(answers.get(1)));
		answer_option2.setTextColor(Color.YELLOW);
		answer_option3.setText(Utility.capitalise(answers.get(2)));
		answer_option3.setTextColor(Color.YELLOW);
		answer_option4.setText(Utility.capitalise(answers.get(3)));
		answer_option4.setTextColor(Color.YELLOW);
	}

	/**
	 * Countdown whose ticks redraw tv_updateTime and save the seconds left in ts, and whose finish
	 * calls Time_Up.
	 */
	public class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Time_Up();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tv_updateTime.setTypeface(tf);
			tv_updateTime.setTextColor(Color.GREEN);
			// Under ten seconds a leading zero is added and the text turns red, e.g. 7 s shows
			// "00:07" in red, 15 s shows "00:15" in green.
			if ((millisUntilFinished / 1000) < 10) {
				tv_updateTime.setTextColor(Color.RED);
				tv_updateTime.setText("00:0" + millisUntilFinished / 1000);
			}

			else
				tv_updateTime.setText("00:" + millisUntilFinished / 1000);
			// Saved so onResume can rebuild the countdown from this point.
			ts = millisUntilFinished / 1000;

		}
	}

	// Check Weather correct answer is clicked or wrong answer is clicked
	void Check_Answer(String str_answer) {
		// Stops the countdown first so onFinish cannot call Time_Up after an answer.
		counter.cancel();

		// With the game over this answer is the last one: it is counted, the top score is saved
		// and EndgameActivity opens, with no sound or colouring.
		if (currentGame.isGameOver()) {

			if (currentQ.getAnswer().equalsIgnoreCase(str_answer)) {

				currentGame.incrementRightAnswers();

			} else {

				currentGame.incrementWrongAnswers();

			}

			// createDataBase then openDataBase must run before the query; an IOException is turned
			// into an Error and an SQLException is rethrown.
			DBHelper db = new DBHelper(this);
			try {
				db.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			try {
				db.openDataBase();
			} catch (SQLException sqle) {

				throw sqle;
			}

			Cursor getCategoryScoreCursor = db
					.getCurrentCategoryScore(Cat_Name);

			String score = null;
			// If several rows come back the last row's first column is kept; with no row score
			// stays null.
			if (getCategoryScoreCursor.moveToFirst()) {
				do {

					score = getCategoryScoreCursor.getString(0);

				} while (getCategoryScoreCursor.moveToNext());
			}

			getCategoryScoreCursor.close();

			int currentScore = currentGame.getRight() * 10;
			System.out.print("Old Score : " + score);
			// Writes the new score only if it beats the stored one or none is stored, e.g. stored
			// 40 with 5 right (50) updates, with 4 right (40) does not; each branch closes db.
			if (score != null) {
				if ((currentGame.getRight() * 10) > Integer.parseInt(score)) {

					String whereClause = "Category='" + Cat_Name + "'";
					db.UpdateScore(whereClause, "TopScore",
							Integer.toString(currentScore));

					db.close();
				} else {

					db.close();
				}
			} else {

				String whereClause = "Category='" + Cat_Name + "'";
				db.UpdateScore(whereClause, "TopScore",
						Integer.toString(currentScore));

				db.close();
			}

			// Same name-to-number mapping as Continue, so EndgameActivity receives the category as
			// TITLE.
			Bundle extras = new Bundle();

			if (Cat_Name.equalsIgnoreCase("Cricket")) {
				extras.putInt("TITLE", 1);
			}
			if (Cat_Name.equalsIgnoreCase("Common Sense")) {
				extras.putInt("TITLE", 2);
			}
			if (Cat_Name.equalsIgnoreCase("History")) {
				extras.putInt("TITLE", 3);
			}
			if (Cat_Name.equalsIgnoreCase("Geography")) {
				extras.putInt("TITLE", 4);
			}
			if (Cat_Name.equalsIgnoreCase("General Knowledge")) {
				extras.putInt("TITLE", 5);
			}
			if (Cat_Name.equalsIgnoreCase("Mythology")) {
				extras.putInt("TITLE", 6);
			}
			if (Cat_Name.equalsIgnoreCase("Science")) {
				extras.putInt("TITLE", 7);
			}

			Intent intent = new Intent(ShowQuizActivity.this,
					EndgameActivity.class);
			intent.putExtras(extras);
			startActivity(intent);
			finish();

		} else {
			// Right answer: plays the right sound if MediaPlayer.create returned a player, counts
			// it, shows CORRECT and Continue, then locks the options.
			if (currentQ.getAnswer().equalsIgnoreCase(str_answer)) {
				mp = MediaPlayer.create(getApplicationContext(), R.raw.right);
				if (mp != null)
					mp.start();

				currentGame.incrementRightAnswers();
				tv_updateTime.setText("CORRECT");
				tv_updateTime.setTextColor(Color.GREEN);
				next_ques.setVisibility(View.VISIBLE);

				LinearLayout ll = (LinearLayout) findViewById(R.id.ansLayout);

				for (int i = 0; i < ll.getChildCount(); i++)
					ll.getChildAt(i).setClickable(false);
				// Now make all buttons disable and paint the right one with
				// green
				abtn.setClickable(false);
				bbtn.setClickable(false);
				cbtn.setClickable(false);
				dbtn.setClickable(false);
				// Clicks are locked after the first answer, so just one flag is set and only the
				// tapped option is painted.
				if (isFirst) {
					abtn.setBackgroundResource(R.drawable.select_option_button);
					answer_option1.setTextColor(Color.GREEN);
				} else if (isSecond) {
					bbtn.setBackgroundResource(R.drawable.select_option_button);
					answer_option2.setTextColor(Color.GREEN);
				} else if (isThird) {
					cbtn.setBackgroundResource(R.drawable.select_option_button);
					answer_option3.setTextColor(Color.GREEN);
				} else if (isFourth) {
					dbtn.setBackgroundResource(R.drawable.select_option_button);
					answer_option4.setTextColor(Color.GREEN);
				}

			} else if (!currentQ.getAnswer().equalsIgnoreCase(str_answer)) {
				// Wrong answer: plays the wrong sound, counts it, shows WRONG and Continue, locks
				// the options and turns the tapped one red.
				mp = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
				if (mp != null)
					mp.start();
				currentGame.incrementWrongAnswers();
				tv_updateTime.setText("WRONG");
				tv_updateTime.setTextColor(Color.RED);
				next_ques.setVisibility(View.VISIBLE);
				LinearLayout ll = (LinearLayout) findViewById(R.id.ansLayout);

				for (int i = 0; i < ll.getChildCount(); i++)
					ll.getChildAt(i).setClickable(false);
				// Now make all buttons disable, paint the chosen one red and
				// the right one green
				abtn.setClickable(false);
				bbtn.setClickable(false);
				cbtn.setClickable(false);
				dbtn.setClickable(false);
				if (isFirst) {
					answer_option1.setTextColor(Color.RED);
				} else if (isSecond) {
					answer_option2.setTextColor(Color.RED);
				} else if (isThird) {
					answer_option3.setTextColor(Color.RED);
				} else if (isFourth) {
					answer_option4.setTextColor(Color.RED);
				}

				// Green is applied after red and matched by text rather than by the flags, so the
				// correct option is marked whichever was tapped.
				if (currentQ.getAnswer().equalsIgnoreCase(
						answer_option1.getText().toString())) {
					abtn.setBackgroundResource(R.drawable.select_option_button);
					answer_option1.setTextColor(Color.GREEN);
				}
				if (currentQ.getAnswer().equalsIgnoreCase(
						answer_option2.getText().toString())) {
					bbtn.setBackgroundResource(R.drawable.select_option_button);
					answer_option2.setTextColor(Color.GREEN);
				}

				if (currentQ.getAnswer().equalsIgnoreCase(
						answer_option3.getText().toString())) {
					cbtn.setBackgroundResource(R.drawable.select_option_button);
					answer_option3.setTextColor(Color.GREEN);
				}
				if (currentQ.getAnswer().equalsIgnoreCase(
						answer_option4.getText().toString())) {
					dbtn.setBackgroundResource(R.drawable.select_option_button);
					answer_option4.setTextColor(Color.GREEN);
				}

			}
		}

	}
}
