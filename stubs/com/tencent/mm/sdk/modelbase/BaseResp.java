// Stand-in for the WeChat SDK, written for this project: the WeChat sign-in service can't be had here.
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer to a request. */
public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
	}

	public int errCode;
}
