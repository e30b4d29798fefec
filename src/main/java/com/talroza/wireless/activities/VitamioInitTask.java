/*
 * Initialises the Vitamio player library off the main thread, passing the id of the raw resource
 * named libarm, looked up by name. The Boolean result is passed to onVitamioInitialized, which
 * does nothing with it.
 */
package com.talroza.wireless.activities;

import android.os.AsyncTask;

import io.vov.vitamio.Vitamio;

class VitamioInitTask extends AsyncTask {
    final HomeActivity activity;

    VitamioInitTask(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * getIdentifier returns 0 when no raw resource named libarm exists in the package.
     */
    protected Boolean initVitamio(Object... params) {
        /** 判断库是否解压 **/
        return Vitamio.initialize(activity, activity.getResources().getIdentifier("libarm", "raw", activity.getPackageName()));
    }

    protected void onVitamioInitialized(Boolean result) {
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return initVitamio(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onVitamioInitialized((Boolean) o);
    }
}
