/*
 * Compares the GB18030 byte length of the whole current text plus the insert against maxBytes.
 */
package com.talroza.wireless.views;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 按GB18030编码的字节数限制输入长度
 */
public class MyInputFilter implements InputFilter {

    private int maxBytes;   

    public MyInputFilter(int maxBytes){   
        this.maxBytes = maxBytes;   
    }   

    @Override
    public CharSequence filter(CharSequence source, int start, int end,   
        Spanned dest, int dstart, int dend) {   
        try {   
                int dArrLen = dest.toString().getBytes("GB18030").length;
                int sArrLen = source.toString().getBytes("GB18030").length;
                // Trims only when the field already has text; e.g. limit 20, 16 bytes present and
                // a 6-byte insert keep (20 - 16) / 2 = 2 chars.
                if (dArrLen+sArrLen > maxBytes && dArrLen > 0) {
                	//当输入的字节总数大于设置字节的时候，从原字符串的0到最大字节数只取所差的一半
                	source = source.subSequence(0, (maxBytes-dArrLen)/2);
				}else if(source.length()<1&&dend-dstart>=1&&dend-1<dArrLen){
					// A deletion of a non-empty range still returns empty text, so it goes
					// through.
					source = dest.subSequence(dstart, dstart);
				}
        } catch (Exception e) {   
            // If anything throws, source is returned as it stood.
            e.printStackTrace();   
        }   

        return source;   
    }   
}
