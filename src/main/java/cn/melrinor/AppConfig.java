package cn.melrinor;

/**
 * app开发配置类，只需将服务器服务动态地址配置一下即可
 */
public class AppConfig {

	public static final String SERVER_DEVELOPMENT = "http://192.168.0.87:8080/APP_4PL_MOBILE/";
	// 生产环境
	public static final String SERVER_PRODUCTION = "http://203.0.113.8:8081/APP_4PL_MOBILE/";

	public static final String PHOTO_SEVER = "http://203.0.113.8:8081/APP_4PL_SDP/";

	/**
	 * The one server setting: the system property llmj.server (such as http://127.0.0.1:8080)
	 * replaces the scheme, host and port of a fixed address. Unset, the address stays as it is.
	 */
	public static String server(String address) {
		String server = System.getProperty("llmj.server");
		return server == null ? address : address.replaceFirst("^[a-z]+://[^/]+", server);
	}
}
