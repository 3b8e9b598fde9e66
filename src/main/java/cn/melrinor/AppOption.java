/*
 * Holds user and office identity, three role flags and two type-version numbers as a value object
 * built with the nested Builder. Callers chain Builder setters, each returning the same Builder,
 * then call build(), which copies every field into a new AppOption that has getters only. A field
 * that is never set keeps the Java default: 0 for numbers and flags, null for strings.
 */
package cn.melrinor;

public class AppOption {
	/**
	 * Read back through warehouseTypeVer() and shelfTypeVer(), which have no get prefix.
	 */
	private long WTypeVer;
	private long STypeVer;
	
	private long userId;
	private long officeId;
	
	private String userCode;
	private String officeCode;
	
	private String userName;
	private String officeName;
	
	private int driverFlag;
	private int storerFlag;
	private int carrierFlag;
	
	public int getDriverFlag() {
		return driverFlag;
	}

	public int getStorerFlag() {
		return storerFlag;
	}

	public int getCarrierFlag() {
		return carrierFlag;
	}

	public long warehouseTypeVer(){
		return WTypeVer;
	}
	
	public long shelfTypeVer(){
		return STypeVer;
	}
	
	public long getUserId() {
		return userId;
	}

	public long getOfficeId() {
		return officeId;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public String getUserName() {
		return userName;
	}

	public String getOfficeName() {
		return officeName;
	}

	/**
	 * Private, so build() is the only way to create an instance; every value is copied here, so
	 * later changes to the Builder do not reach this object.
	 */
	private AppOption(Builder builder) {
		WTypeVer = builder.WTypeVer;
		STypeVer = builder.STypeVer;
		userId=builder.userId;
		officeId=builder.officeId;
		officeCode=builder.officeCode;
		officeName=builder.officeName;
		userCode=builder.userCode;
		userName=builder.userName;
		driverFlag =builder.driverFlag;
		storerFlag =builder.storerFlag;
		carrierFlag =builder.carrierFlag;
	}

	/**
	 * One Builder can call build() more than once; each call makes a separate AppOption with the
	 * values set at that moment.
	 */
	public static class Builder {

		private long WTypeVer;
		private long STypeVer;
		private long userId;
		private long officeId;
		private String userCode;
		private String officeCode;
		private String userName;
		private String officeName;
		private int driverFlag;
		private int storerFlag;
		private int carrierFlag;
		
		public Builder warehouseTypeVer(long ver){
			this.WTypeVer=ver;
			return this;
		}
		
		public Builder shelfTypeVer(long ver){
			this.STypeVer=ver;
			return this;
		}

		public Builder setUserId(long id) {
			this.userId = id;
			return this;
		}

		public Builder setOfficeId(long id) {
			this.officeId = id;
			return this;
		}

		public Builder setUserCode(String code) {
			this.userCode = code;
			return this;
		}

		public Builder setOfficeCode(String code) {
			this.officeCode = code;
			return this;
		}

		public Builder setUserName(String name) {
			this.userName = name;
			return this;
		}

		public Builder setOfficeName(String name) {
			this.officeName = name;
			return this;
		}

		public Builder setDriverFlag(int flag) {
			this.driverFlag = flag;
			return this;
		}

		public Builder setStorerFlag(int flag) {
			this.storerFlag = flag;
			return this;
		}

		public Builder setCarrierFlag(int flag) {
			this.carrierFlag = flag;
			return this;
		}
		
		
		public AppOption build() {
			return new AppOption(this);
		}

	}
}
