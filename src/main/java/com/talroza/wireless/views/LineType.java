/*
 * Enumeration with two constants, Line and Curve, declared in that order.
 */
package com.talroza.wireless.views;

enum LineType {

    Line, Curve
}
