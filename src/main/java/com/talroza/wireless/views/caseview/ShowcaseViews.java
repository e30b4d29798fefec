package com.talroza.wireless.views.caseview;

/**
 * A series of tip overlays (ShowcaseView); the app only keeps a field of this type.
 */
public class ShowcaseViews {
}
