// Stand-in for the Tencent QQ SDK, written for this project: the QQ sign-in service can't be had here.
package com.tencent.tauth;

/** Receives the answer of a QQ SDK call. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
