package com.sollera.quizhub;

import android.app.Application;

/**
 * Holds the game that MainActivity starts, for the quiz and end screens to read.
 */
public class MyApplication extends Application {
	private GamePlay currentGame;

	public GamePlay getCurrentGame() {
		return currentGame;
	}

	public void setCurrentGame(GamePlay currentGame) {
		this.currentGame = currentGame;
	}
}
