// Stand-in for the Tencent QQ SDK, written for this project: the QQ sign-in service can't be had here.
package com.tencent.tauth;

/** An error reported by a QQ SDK call. */
public class UiError {
}
