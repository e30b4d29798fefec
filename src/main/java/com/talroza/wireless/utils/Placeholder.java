/*
 * Empty class with no members or behaviour.
 */
package com.talroza.wireless.utils;

class Placeholder {
}
