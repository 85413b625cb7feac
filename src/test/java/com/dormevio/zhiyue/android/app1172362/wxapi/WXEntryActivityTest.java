/*
 * Robolectric tests that drive WXEntryActivity with bundles shaped like WeChat replies and
 * requests. Each one serialises an SDK object through send, checks that the entry screen is
 * finishing, then inspects the application's shared model or the screen launched next.
 */
package com.dormevio.zhiyue.android.app1172362.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import java.util.function.Consumer;

import com.dormevio.zhiyue.android.ArticleActivity;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
    /**
     * This is the instance the application's model hands out, so items added here are the ones the
     * entry screen sees.
     */
    private final ShareSNSManager shares = app.getZhiyueModel().getShareSNSManager();

    // Sends as WeChat does; builds the screen from the intent that it started.
    private WXEntryActivity send(Consumer<Bundle> message) {
        Bundle bundle = new Bundle();
        message.accept(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the started intent instead of launching it; popping it and running
        // setup creates, starts and resumes the entry screen with that intent.
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void cancelShare(String transaction) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = transaction;
        // A user cancel is expected to remove the share's transaction from the registered set.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        send(resp::toBundle);
    }

    @Test
    public void loginAnswerStoresCode() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        assertTrue(send(resp::toBundle).isFinishing());
        assertEquals("c1", app.getZhiyueModel().getUserManager().getWeiXinToken());
    }

    @Test
    public void cancelDropsOnlyARegisteredShare() {
        shares.addItem("t1");
        shares.addItem("t2");
        shares.addItem(" ");
        cancelShare("t1");
        // A blank id is cancelled too, yet the assertions expect it to stay registered, so only
        // non-blank ids may be removed.
        cancelShare(" ");
        assertFalse(shares.existItem("t1"));
        assertTrue(shares.existItem("t2") && shares.existItem(" "));
    }

    @Test
    public void shownMessageOpensItsArticle() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        // The ext info "42" becomes the article id; the cast selects the String overload of the
        // constructor.
        req.message = new WXMediaMessage(new WXAppExtendObject("42", (String) null));
        assertTrue(send(req::toBundle).isFinishing());
        // Pops the intent the entry screen started, since send already took the one that launched
        // it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("articleId"));
    }
}
