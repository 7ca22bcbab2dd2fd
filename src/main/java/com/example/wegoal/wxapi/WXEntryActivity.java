/*
 * Receives WeChat SDK callbacks for a login authorization. onCreate hands the launching intent to
 * the SDK, which calls back onResp. A successful response passes its authorization code to getWx,
 * which builds the access-token URL and gives it to a ThreadGetWeixin along with mHandler. In
 * mHandler, message 0 broadcasts success and closes the activity, and message 1 shows a failure
 * toast and closes it.
 */
package com.example.wegoal.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.wegoal.ActivityLogin;
import com.cysavik.thread.ThreadGetWeixin;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调方法
 * 
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent parses the intent that launched this activity and calls onReq or onResp on
		// this object.
		api = WXAPIFactory.createWXAPI(this, ActivityLogin.weixin_App_ID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// ERR_OK exchanges the code. Any other code shows the failure toast and closes the activity.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			String code = ((SendAuth.Resp) resp).code;

			final int errCode = ((SendAuth.Resp) resp).errCode;
			getWx(code);
			System.out.println("---------->code=" + code);
			break;
		default:
			mHandler.sendEmptyMessage(1);
			break;
		}

	}
	public void getWx(String code){
		// The API host comes from the system property wegoal.weixin and defaults to the public
		// WeChat endpoint; the code is sent with the app ID and secret under grant_type
		// authorization_code.
		String url = System.getProperty("wegoal.weixin", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=" + ActivityLogin.weixin_App_ID + "&secret=" + ActivityLogin.weixin_App_Secret + "&code=" + code + "&grant_type=authorization_code";
		ThreadGetWeixin threadGetWx = new ThreadGetWeixin();
		threadGetWx.showProcess(url, mHandler);
	}
	/**
	 * A message other than 0 or 1 does nothing and leaves the activity open.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0: {
				sendBroadcast0();
				finish();
			    break;
			}

			case 1:
				Toast.makeText(WXEntryActivity.this, "微信授权失败，请重新授权！", Toast.LENGTH_SHORT).show();
				finish();
				break;
			}

		};
	};
	private void sendBroadcast0(){
		// Broadcasts the action com.wegoal.action.weixin with res set to "success", which any
		// receiver registered for that action gets.
		Intent halfInitIntent = new Intent("com.wegoal.action.weixin");
		halfInitIntent.putExtra("res", "success");
        sendBroadcast(halfInitIntent);
	}
}
