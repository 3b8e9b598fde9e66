package cn.melrinor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The app's small persistent store: the password typed at the last login, kept only as a salted
 * PBKDF2 hash.
 */
public class SharedPreferencesUtil {
	private SharedPreferences preferences;

	public SharedPreferencesUtil(Context context) {
		preferences = context.getSharedPreferences("llmj", Context.MODE_PRIVATE);
	}

	/** The stored hash; compare it with hash() of a typed password. */
	public String getPassWord() {
		return preferences.getString("passWord", "");
	}

	public void setPassWord(String passWord) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		preferences.edit().putString("salt", Base64.encodeToString(salt, Base64.NO_WRAP)).commit();
		preferences.edit().putString("passWord", hash(passWord)).commit();
	}

	/** A typed password hashed with the stored salt, as setPassWord stores it. */
	public String hash(String passWord) {
		byte[] salt = Base64.decode(preferences.getString("salt", ""), Base64.NO_WRAP);
		try {
			PBEKeySpec spec = new PBEKeySpec(passWord.toCharArray(), salt, 10000, 256);
			return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec)
					.getEncoded(), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
