/*
 * Opens the article screen from a given activity, passing the article id as the "articleId" extra
 * that ArticleActivity reads as its title.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ArticleActivity;

public class ArticleJumper {

    private final Activity activity;

    public ArticleJumper(Activity activity) {
        this.activity = activity;
    }

    public void gotoArticleAction(String articleId, boolean fromPush, int source) {
        activity.startActivity(new Intent(activity, ArticleActivity.class).putExtra("articleId", articleId));
    }
}
