/*
 * Holds one int constant, libarm; its high part, 0x7f06, differs from layout's.
 */
package com.talroza.ielts;

public final class R$raw {
    public static final int libarm=0x7f060000;
}
