/*
 * Shared constants for the app: request codes that screens pass to startActivityForResult and
 * match again in onActivityResult, folder names, and regex patterns that Util.matcherCheck applies
 * to typed input before it is parsed or stored.
 */
package cn.melrinor;

public class AppContants {

	public final static boolean FristRun = true;

	/**
	 * Request codes run from 1 to 30 and no two are equal, so one onActivityResult switch can tell
	 * which screen replied; a new code needs an unused value.
	 */
	public final static int START_ADDRESS_REQUESTCODE = 1;

	public final static int END_ADDRESS_REQUESTCODE = 2;

	public final static int GOODS_TYPE_REQUESTCODE = 3;

	public final static int GOODS_CATE_REQUESTCODE = 4;

	public final static int MODE_REQUESTCODE = 5;

	public final static int WAREHOUSE_TYPE_REQUESTCODE = 6;

	public final static int SHELF_TYPE_REQUESTCODE = 7;

	public final static int TRUNK_REQUESTCODE = 8;

	public final static int GOODSCONTACT_SHIPPER_REQUESTCODE = 9;

	public final static int GOODSCONTACT_ACCPET_REQUESTCODE = 10;

	public final static int GOODSINFO_REQUESTCODE = 11;

	public final static int LOCATION_REQUESTCODE = 12;

	public final static int DICT_REQUESTCODE = 13;

	public final static int INS_REQUESTCODE = 14;

	public final static int PAY_REQUESTCODE = 15;

	public final static int INVOICE_REQUESTCODE = 16;

	public final static int IMG_REQUESTCODE = 17;

	public final static int LATLNG_REQUESTCODE = 18;

	public final static int CARRIAGECHANGE_REQUESTCODE = 19;

	public final static int PICKUPUPLOAD_REQUESTCODE = 20;

	public final static int CARRIAGEORDERINFO_REQUESTCODE = 21;

	public final static int SIGNOPERATION_REQUESTCODE = 22;

	public final static int RESOURCEBIDINFO_REQUESTCODE = 23;

	public final static int CARLIST_REQUESTCODE = 24;

	public final static int ORDERONLINE_REQUESTCODE = 25;

	public final static int ResourceDetail_REQUESTCODE = 26;

	public final static int RESOURCERELEASE_REQUESTCODE = 27;

	public final static int WAREHOUSINGDETAIL_REQUESTCODE = 28;

	public final static int WAREHOUSINGRELEASE_REQUESTCODE = 29;

	public final static int WAREHOUSINGORDER_REQUESTCODE = 30;

	/**
	 * Unlike the other folder names this one is not final, so code can reassign it at runtime.
	 */
	public static String LOG_DIR_PATH = "log";

	public static final String IMAGE_DIR_PATH = "image";
	// 整型正则: at most nine digits, so Integer.valueOf never overflows
	public static final String INT_PATTERN = "^[1-9][0-9]{0,8}$";
	// 浮点型正则
	public static final String DOUBLE_PATTERN = "^(([1-9]+[0-9]{0,19})|([0-9]{1,20}+\\.[0-9]{0,2}))$";
	// 手机号正则
	public static final String MOBILE_PATTERN = "^1[3-9]\\d{9}$";

	public static final String VOICE_DIR_PATH = "voice";

	public static final String TEMP_NAME = "temp_";

	/**
	 * Allows one to three digits with no sign or decimal point: "7" and "120" pass, while "-5",
	 * "1000" and "2.5" fail.
	 */
	public static final String TEMPERATURE_PATTERN = "^\\d{1,3}$";

}
