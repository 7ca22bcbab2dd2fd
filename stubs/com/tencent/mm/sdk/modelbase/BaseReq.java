// Stand-in for the WeChat SDK, written for this project: the WeChat sign-in service can't be had here.
package com.tencent.mm.sdk.modelbase;

/** A request sent to WeChat. */
public abstract class BaseReq {
}
