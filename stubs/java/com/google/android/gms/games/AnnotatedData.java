// Stands in for com.google.android.gms.games.AnnotatedData (Google Play Games).
package com.google.android.gms.games;

public class AnnotatedData<T> {
	private final T data;

	AnnotatedData(T data) {
		this.data = data;
	}

	public T get() {
		return data;
	}
}
