/*
 * Names the preference keys used across the app and wraps int and string reads and writes on a
 * SharedPreferences passed in by the caller.
 */
package com.dorrevel.zzxingce.tool;

import android.content.SharedPreferences;

public class SharedPreferenceHelper {
	/**
	 * These strings are the keys stored on disk, so changing one makes values saved under the old
	 * key unreachable.
	 */
	public static final String M_PLAYDATE = "midas_playDate",
			M_SERVICE_START = "midas_serviceStart",
			M_USERSCORE = "midas_userScore",
			M_BLOG_LASTID = "midas_blogLastId",
			M_MSG_LASTID = "midas_msgLastId",
			M_USERNAME = "midas_userName",
			M_USERBLOODS = "midas_userBlood",
			M_SYSPERSCORE = "midas_sysPerScore",
			M_SYSLEVERSCORE = "midas_sysLeverScore",
			M_USERPHONE = "midas_userPhone",
			M_USERPHONEFLAG = "midas_userPhoneFlag",
			M_START = "midas_start", 
			M_REVIEWMODE_TIP = "midas_reviewTip",
			
			M_QUESTION_MODE = "midas_questionMode", 
			M_QUESTION_NUMS = "midas_questionNums",
			M_NOW_QUESTION = "midas_nowQuestionId", 
			
			M_MUSIC_SWITCH = "midas_mucis", 
			M_USER_GUIDER = "midas_userGuide", 
			M_USER_R_NUMS = "midas_rNums", 
			M_USER_TOP_NUMS = "midas_topNums";
	
	public static int getInt(SharedPreferences sp, String key,
			int defaultValue) {
		// The default applies only when the key is absent; a key holding another type makes the
		// read throw ClassCastException.
		return sp.getInt(key, defaultValue);
	}
	
	public static String getString(SharedPreferences sp, String key,
			String defaultValue) {
		return sp.getString(key, defaultValue);
	}

	public static void saveIntValue(SharedPreferences sp, String key,
			int value) {
		// Each save opens its own editor and commits at once, so two saves mean two synchronous
		// writes. commit's boolean result is discarded.
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void saveStringValue(SharedPreferences sp, String key,
			String value) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
