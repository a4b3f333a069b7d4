/*
 * Lists the stored top score of each category in a two-column table under a header. onCreate
 * records the screen width, which later picks text size and padding, loads the layout and ad
 * banner, then calls addHeaders before Display_TopScores so the header and divider rows sit above
 * the scores. Display_TopScores reads category and score pairs from DBHelper into two parallel
 * arrays and adds one TableRow per category, showing 0 where a score is null.
 */
package com.sollera.quizhub;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.Vector;

public class TopScoreActivity extends Activity implements AppStringConstant {

	TableLayout score_tl;
	Typeface tf;
	String[] TopScoreArray, CategoryArray;
	/**
	 * Screen size in pixels from onCreate; width decides the text size and padding of each cell.
	 */
	int height, width;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Measured before the table is built, since addHeaders and Display_TopScores read width.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		System.out.println("Screen Hight=======>" + height);
		System.out.println("Screen Width=======>" + width);
		setContentView(R.layout.new_top_score);

		MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

		// load ad
		AdView adView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		tf = Typeface.createFromAsset(getAssets(), "fonts/rolling_no_one.ttf");
		TextView tv = (TextView) findViewById(R.id.categoryView);
		tv.setTypeface(tf);

		score_tl = (TableLayout) findViewById(R.id.scoretable);
		addHeaders();
		Display_TopScores();
	}

	/**
	 * Opens the database with createDataBase then openDataBase, as ShowQuizActivity does; an
	 * IOException becomes an Error and an SQLException is rethrown.
	 */
	public void Display_TopScores() {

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

		Cursor topScoreCursor = db.getAllCategoryScores();

		System.out.println("topScoreCursor======getAllCategoryScores()----> "
				+ topScoreCursor);

		Vector v = new Vector();
		Vector v1 = new Vector();
		// Column 0 is the category and column 1 its top score; both Vectors get one entry per row,
		// so index i pairs them.
		if (topScoreCursor.moveToFirst()) {
			do {
				v.add(topScoreCursor.getString(0));
				v1.add(topScoreCursor.getString(1));
			} while (topScoreCursor.moveToNext());
		}

		topScoreCursor.close();
		db.close();
		// An empty result gives empty arrays, leaving only the header rows.
		CategoryArray = new String[v.size()];
		TopScoreArray = new String[v1.size()];
		v.copyInto(CategoryArray);
		v1.copyInto(TopScoreArray);

		for (int i = 0; i < CategoryArray.length; i++) {

			TableRow tr = new TableRow(this);
			TableRow.LayoutParams Row_param = new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			tr.setLayoutParams(Row_param);

			TextView tv = new TextView(this);

			System.out.println("Category Name========>"
					+ CategoryArray[i].toString());

			tv.setText(CategoryArray[i].toString());
			tv.setTextColor(Color.rgb(247, 199, 33));
			tv.setTypeface(tf);
			// Width buckets: above 480 and below 750 gets 16sp and padding 20/40/20/30 px, above
			// 750 gets 20sp, anything else, 750 included, keeps default size with 10 px padding;
			// e.g. 720 px uses 16sp.
			if (width > 480 && width < 750) {
				tv.setTextSize(16.0f);
				tv.setPadding(20, 40, 20, 30);
			} else if (width > 750) {
				tv.setTextSize(20.0f);
				tv.setPadding(40, 40, 40, 30);
			} else {
				tv.setPadding(10, 10, 10, 10);
			}
			tv.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tr.addView(tv);

			TextView tv1 = new TextView(this);
			// A null score from the cursor is shown as 0.
			if (TopScoreArray[i] == null) {
				tv1.setText(0 + "");
				System.out.println("Score========> 0");
			} else {
				tv1.setText(TopScoreArray[i].toString());
				System.out.println("Score========>"
						+ TopScoreArray[i].toString());
			}
			tv1.setTextColor(Color.rgb(247, 199, 33));
			if (width > 480 && width < 750) {
				tv1.setTextSize(16.0f);
				tv1.setPadding(20, 40, 20, 30);
			} else if (width > 750) {
				tv1.setTextSize(20.0f);
				tv1.setPadding(40, 40, 40, 30);
			} else {
				tv1.setPadding(10, 10, 10, 10);
			}
			tv1.setTypeface(tf);
			tv1.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tr.addView(tv1);

			score_tl.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		}

	}

	/**
	 * Adds two rows, red Category and Score titles then a white dashed divider; must run before
	 * Display_TopScores so these rows come first in the table.
	 */
	public void addHeaders() {

		TableRow tr = new TableRow(this);
		TableRow.LayoutParams Row_param = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		tr.setLayoutParams(Row_param);

		TextView tv = new TextView(this);

		tv.setText("Category");
		tv.setTextColor(Color.RED);
		tv.setTypeface(tf);
		tv.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		if (width > 480 && width < 750) {
			tv.setTextSize(16.0f);
			tv.setPadding(20, 20, 20, 20);
		} else if (width > 750) {
			tv.setTextSize(16.0f);
			tv.setPadding(40, 20, 20, 20);
		} else {
			tv.setPadding(5, 5, 5, 5);
		}
		tr.addView(tv);

		TextView tv1 = new TextView(this);
		tv1.setText("Score");
		tv1.setTextColor(Color.RED);
		tv1.setTypeface(tf);
		tv1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		// The Score title's middle bucket ends below 721 rather than 750, so widths 721 to 750
		// fall to default size with 5 px padding.
		if (width > 480 && width < 721) {
			tv1.setTextSize(16.0f);
			tv1.setPadding(20, 20, 20, 20);
		} else if (width > 750) {
			tv1.setTextSize(20.0f);
			tv1.setPadding(40, 20, 20, 20);
		} else {
			tv1.setPadding(5, 5, 5, 5);
		}
		tr.addView(tv1);

		score_tl.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TableRow tr1 = new TableRow(this);
		TableRow.LayoutParams Row_param1 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		tr1.setLayoutParams(Row_param1);

		TextView tv2 = new TextView(this);

		tv2.setText("-----------------");
		tv2.setTextColor(Color.WHITE);
		tv2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		// Divider cells only switch between 30 and 5 px left padding, at width 480.
		if (width > 480) {
			tv2.setPadding(30, 0, 0, 0);
		} else {
			tv2.setPadding(5, 0, 0, 0);
		}

		tv2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr1.addView(tv2);

		TextView tv3 = new TextView(this);
		tv3.setText("-----------");
		tv3.setTextColor(Color.WHITE);
		tv3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		if (width > 480) {
			tv3.setPadding(30, 0, 0, 0);
		} else {
			tv3.setPadding(5, 0, 0, 0);
		}
		tv3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr1.addView(tv3);

		score_tl.addView(tr1, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

	}
}
