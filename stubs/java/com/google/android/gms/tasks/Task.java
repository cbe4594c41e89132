// Stands in for com.google.android.gms.tasks.Task (Google Play services): a finished task whose listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
	private final TResult result;
	private final Exception exception;

	Task(TResult result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	private void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public Exception getException() {
		return exception;
	}

	public TResult getResult() {
		if (exception != null) throw new RuntimeException(exception);
		return result;
	}

	public <X extends Throwable> TResult getResult(Class<X> type) throws X {
		if (type.isInstance(exception)) throw type.cast(exception);
		return getResult();
	}

	public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
		post(new Runnable() { public void run() { listener.onComplete(Task.this); } });
		return this;
	}

	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		return addOnCompleteListener(listener);
	}

	public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
		if (exception == null) post(new Runnable() { public void run() { listener.onSuccess(result); } });
		return this;
	}

	public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
		if (exception != null) post(new Runnable() { public void run() { listener.onFailure(exception); } });
		return this;
	}
}
