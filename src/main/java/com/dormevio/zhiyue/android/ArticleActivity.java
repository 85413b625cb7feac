/*
 * Shows an article screen whose window title is the "articleId" string extra of the intent that
 * started it.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.os.Bundle;

public class ArticleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("articleId"));
    }
}
