/*
 * Holds a plain summary of one tenant: its id, name, timezone, currency and last login, each as a
 * String with a getter and setter. No field is parsed or validated here.
 */
package com.valbetra.api.server.model;

public class TenantSummary {
	private String tenantID;
	private String tenantName;
	private String timezone;
	private String currency;
	/**
	 * Kept as text, so no date format is checked when it is set.
	 */
	private String lastLogin;

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getTenantName() {
		return tenantName;
	}

	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public String getTenantID() {
		return tenantID;
	}

	public void setTenantID(String tenantID) {
		this.tenantID = tenantID;
	}

}
