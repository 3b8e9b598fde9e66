package cn.melrinor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small persistent store: the password typed at the last login.
 */
public class SharedPreferencesUtil {
	private SharedPreferences preferences;

	public SharedPreferencesUtil(Context context) {
		preferences = context.getSharedPreferences("llmj", Context.MODE_PRIVATE);
	}

	public String getPassWord() {
		return preferences.getString("passWord", "");
	}

	public void setPassWord(String passWord) {
		preferences.edit().putString("passWord", passWord).commit();
	}
}
