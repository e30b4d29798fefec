/*
 * Empty package-private class that declares no fields or methods.
 */
package com.talroza.wireless.views;

class EmptyPlaceholderA {

}
