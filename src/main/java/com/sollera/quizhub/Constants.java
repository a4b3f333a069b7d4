/*
 * Keys into the SETTINGS preferences file (NUM_ROUNDS and DIFFICULTY) read by the activities, plus
 * two int constants.
 */
package com.sollera.quizhub;

public class Constants {
	public static final String SETTINGS = "SETTINGS";
    public static final String NUM_ROUNDS = "NUM_ROUNDS";
    public static final String DIFFICULTY = "DIFFICULTY";
    public static final int PLAYBUTTON = 1;
    public static final int EXTREME = 3;
}
