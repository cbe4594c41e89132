// Stands in for com.google.android.gms.common.api.ApiException (Google Play services).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
	private final int statusCode;

	/** The message is "code: ", as the real one gives for a status without a message. */
	public ApiException(int statusCode) {
		super(statusCode + ": ");
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
