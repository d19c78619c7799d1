/*
 * Small string helpers for taking a prefix, cutting into fixed-size chunks and splitting on a
 * literal separator.
 */
package com.cynotro.mybasevest.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {

    //前n个字符
    public static String getIndexInSymbol(String s, int n) {
        // Throws unless s is non-null and holds at least n chars.
        return s.substring(0, n);
    }

    //按长度size切分，不拆开代理对（如表情），否则两半各自编码成"?"
    public static List<String> getStrList(String s, int size) {
        List<String> list = new ArrayList<>();
        for (int i = 0, end; i < s.length(); i = end) {
            end = Math.min(i + size, s.length());
            // With size 3, "ab" followed by an emoji (four chars in all) would first end on the
            // high surrogate, so the chunk shrinks to "ab". size must be at least 1.
            if (end < s.length() && end > i + 1 && Character.isHighSurrogate(s.charAt(end - 1))) end--;
            list.add(s.substring(i, end));
        }
        return list;
    }

    //按分隔符切分，保留空的部分
    public static List<String> getAllInSymbol(String s, String symbol) {
        // Pattern.quote makes symbol literal, and the limit of -1 keeps trailing empty parts:
        // "a,,b," gives [a, "", b, ""].
        return new ArrayList<>(Arrays.asList(s.split(Pattern.quote(symbol), -1)));
    }
}
