package cn.melrinor.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public class Util {

	/** True when the whole value matches the regex. */
	public static boolean matcherCheck(String value, String regex) {
		return Pattern.compile(regex).matcher(value).matches();
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** At most 2 decimals, trailing zeros dropped, never an exponent: 1.5E7 gives "15000000". "" for null. */
	public static String doubleToString(Double value) {
		if (value == null) {
			return "";
		}
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
				.toPlainString();
	}

	/** versionName of this app, "" when it cannot be read. */
	public static String getCurrentVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Absolute path of root/<package name>/dirName. The directories are not created here. */
	public static String getFilePath(Context context, String dirName, File root) {
		return new File(new File(root, context.getPackageName()), dirName).getAbsolutePath();
	}

	/** Joins the entries with ",", skipping null and empty ones. */
	public static String listToString(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String item : list) {
			if (item != null && item.length() > 0) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(item);
			}
		}
		return sb.toString();
	}

	/** Province, city and area joined with "," (null and empty parts left out), e.g. "1,12,123". */
	public static String objectToString(String province, String city, String area) {
		return listToString(Arrays.asList(province, city, area));
	}
}
