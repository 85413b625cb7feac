/*
 * Receives callbacks from the WeChat open SDK. onCreate creates and registers an IWXAPI with the
 * application's WeChat key, then passes the launching intent to handleIntent, which calls back
 * onReq or onResp on this activity. onReq opens the article whose id arrives in the message's
 * extInfo. onResp stores a successful response's auth code as the user's WeChat token and reports
 * share results for known transactions to the model's ShareSNSManager, then finishes.
 */
package com.dormevio.zhiyue.android.app1172362.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.app1172362.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleJumper;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        setContentView(R.layout.splash);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        String wxKey = ((ZhiyueApplication) getApplication()).getBaseWxKey();
        api = WXAPIFactory.createWXAPI(this, wxKey, true);
        api.registerApp(wxKey);

        // This must follow createWXAPI and registerApp, because it dispatches through api.
        api.handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq");
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                ShowMessageFromWX.Req reqObj = (ShowMessageFromWX.Req) req;
                WXMediaMessage wxMsg = reqObj.message;
                // The cast expects the shared message to carry a WXAppExtendObject, whose extInfo
                // holds the article id.
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                String articleId = obj.extInfo;
                ArticleJumper jumper = new ArticleJumper(this);
                jumper.gotoArticleAction(articleId, false, 1);
                // Closes this activity once the article screen has been requested, so it does not
                // stay on the back stack.
                finish();
                break;
            // Other request types are ignored, and the activity is not finished here.
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp");
        Bundle retBundle = new Bundle();
        // Stays null unless the response is a SendMessageToWX.Resp, which makes both share-status
        // updates below skip.
        String transaction = null;

        ShareSNSManager shareSNSManager = ((ZhiyueApplication) getApplication()).getZhiyueModel().getShareSNSManager();

        if (resp instanceof SendMessageToWX.Resp) {
            SendMessageToWX.Resp messageToWXRsp = (SendMessageToWX.Resp) resp;
            transaction = messageToWXRsp.transaction;
        }

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Only a transaction the manager already tracks is reset, and it is marked with
                // the cancel code.
                if (StringUtils.isNotBlank(transaction) && shareSNSManager.existItem(transaction)) {
                    shareSNSManager.resetItem(transaction, BaseResp.ErrCode.ERR_USER_CANCEL);
                }
                break;
            case BaseResp.ErrCode.ERR_OK:

                // Copies the response into a Bundle and re-reads it as SendAuth.Resp, so code is
                // read whatever the concrete response type is.
                resp.toBundle(retBundle);
                SendAuth.Resp sp = new SendAuth.Resp(retBundle);
                String code = sp.code;
                ZhiyueModel model = ((ZhiyueApplication) getApplication()).getZhiyueModel();
                model.getUserManager().setWeiXinToken(code);
                if (StringUtils.isNotBlank(transaction) && shareSNSManager.existItem(transaction)) {
                    shareSNSManager.resetItem(transaction, BaseResp.ErrCode.ERR_OK);
                }
                break;
        }
        // Runs for every errCode, including codes with no case above.
        finish();
    }
}
