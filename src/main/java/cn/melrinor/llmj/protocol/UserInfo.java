/*
 * UserInfo is a plain holder for one user's login data. The ids are longs, the codes and names are
 * Strings, and the three flags are ints. Each field stays at its Java default (0 or null) until
 * its setter is called, and no setter checks or converts its value.
 */
package cn.melrinor.llmj.protocol;

/**
 * User record of the login reply, built by UserPage.fromJson.
 */
public class UserInfo {
	private long userId;
	private String userCode;
	private String userName;
	/**
	 * This class has a setter for password but no getter.
	 */
	private String password;
	private long officeId;
	private String officeCode;
	private String officeName;
	/**
	 * The driver, storer and carrier flags are ints that read 0 until they are set. This class
	 * gives no meaning to any other value.
	 */
	private int driverFlag;
	private int storerFlag;
	private int carrierFlag;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getOfficeId() {
		return officeId;
	}

	public void setOfficeId(long officeId) {
		this.officeId = officeId;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public String getOfficeName() {
		return officeName;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}

	public int getDriverFlag() {
		return driverFlag;
	}

	public void setDriverFlag(int driverFlag) {
		this.driverFlag = driverFlag;
	}

	public int getStorerFlag() {
		return storerFlag;
	}

	public void setStorerFlag(int storerFlag) {
		this.storerFlag = storerFlag;
	}

	public int getCarrierFlag() {
		return carrierFlag;
	}

	public void setCarrierFlag(int carrierFlag) {
		this.carrierFlag = carrierFlag;
	}
}
