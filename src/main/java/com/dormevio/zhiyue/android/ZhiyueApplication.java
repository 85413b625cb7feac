/*
 * Application object that holds one ZhiyueModel for its whole lifetime, so every component
 * reaching it through the application shares the same user and share state.
 */
package com.dormevio.zhiyue.android;

import android.app.Application;

import com.dormevio.zhiyue.android.app1172362.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ZhiyueApplication extends Application {

    private final ZhiyueModel zhiyueModel = new ZhiyueModel();

    public String getBaseWxKey() {
        return getString(R.string.wx_app_id);
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }
}
