/*
 * A holder for the empty ConfigOptions type only; it has no behaviour.
 */
package com.talroza.wireless.views.caseview;

/**
 * The app's tip overlay; its callers only keep a set of options, which the app gives no values.
 */
public class ShowcaseView {

    public static class ConfigOptions {
    }
}
