/*
 * Routes both outcomes of a WordHomePage request to handleResponse, so that method receives either
 * the response body or the failure message.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class WordHomeLoadListener extends OnHttpLoadListener {
    final WordHomePage page;
    WordHomeLoadListener(WordHomePage wordhomepage) {
        super();
        page = wordhomepage;
    }

    public void onFailure(String s) {
        page.handleResponse(s);
    }

    public void onSuccess(String s) {
        page.handleResponse(s);
    }
}
