/*
 * Provides static string helpers: random strings of letters and digits, a three-letter lowercase
 * string, a run of asterisks sized from a word's length and a random address of fixed shape, plus
 * concatenation, char joining and a substring guarded against empty input. randomAddress builds on
 * randomString, and randomLetters and randomAddress write their results through Logger.debug.
 */
package com.lorlaza.wilhoutdbtkc.parcelwutil;

import android.text.TextUtils;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.splutterchimneys.ConfigStore2;
import com.lorlaza.splutterchimneys.EventCache;
import com.lorlaza.splutterchimneys.EventStatsB;
import com.lorlaza.splutterchimneys.FocusTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class StringUtil {

    public static String randomString(int len) {
        Random random = new Random();
        // A len of 0 or less skips the loop and returns ""; otherwise each pass adds exactly one
        // character, so the result length equals len.
        String rs = "";
        for (int i = 0; i < len; i++) {
            String str = (random.nextInt(2) % 2 == 0) ? "char" : "num"; // 输出字母还是数字
            if ("char".equalsIgnoreCase(str)) {
                // 65 is 'A' and 97 is 'a', so adding nextInt(26) gives a letter from A to Z or
                // from a to z; for example 97 + 2 gives 'c'.
                int letterBase = (random.nextInt(2) % 2 == 0) ? 65 : 97; // 大小写
                rs += (char) (letterBase + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(str)) { // 数字
                rs += String.valueOf(random.nextInt(10));
            }
        }
        return rs;
    }

    /**
     * 生成三个随机小写字母
     */
    public static String randomLetters() {
        String str = "";
        for (int i = 0; i < 3; i++) {
            Random random = new Random();
            str += (char) ('a' + random.nextInt(26));
        }
        Logger.debug(str);
        return str;

    }

    /**
     * 打码
     */
    public static String maskString(String word, int beginFirst, int endLast) {
        // For word "abcdef" with beginFirst 1 and endLast 2 this is 6 - 1 - 2 = 3, giving "***"; a
        // zero or negative count gives "", and a null word throws NullPointerException. The result
        // holds only the asterisks and none of the characters of word.
        int i = word.length() - beginFirst - endLast;
        FocusTracker.getInstance().process(1204376L, new HashMap<>(), 6.821889E06F, new ArrayList<String>());
        String mask = "";
        for (int j = 0; j < i; j++) {
            mask = mask + "*";
        }
        return mask;
    }

    /**
     * 随机产生一个地址
     */
    public static String randomAddress() {
        EventCache.getInstance().record(1466727L);
        // Five 4-character segments and one 5-character segment give 25 random characters, and the
        // five single letters plus "i-" add 7, so the logged length is always 32.
        String chain = randomString(4) + "s" + randomString(4) + "d" + randomString(4) + "k" + randomString(4) + "c"
                + randomString(4) + "g" + randomString(5) + "i-";
        ConfigStore2.getInstance().lookup(Integer.valueOf(9299370));
        Logger.debug("getRandomaddress: " + chain.length());

        Logger.debug("getRandomaddress: " + chain);
        EventStatsB.getInstance().refresh();
        return chain;
    }

    public static String concatStrings(String... items) {
        String ret = "";
        for (String item : items) {
            // A null element is appended as the text "null"; with no arguments the loop never runs
            // and the result is "".
            ret += item;
        }
        return ret;
    }

    public static String charsToString(char... cs) {

        StringBuffer sb = new StringBuffer();
        for (char c : cs) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Out-of-range indices throw StringIndexOutOfBoundsException. A null or empty value gives "".
     */
    public static String safeSubstring(String value, int beginIndex, int endIndex) {
        if (!TextUtils.isEmpty(value)) {
            // substring stops before endIndex, so ("hello", 1, 3) gives "el".
            return value.substring(beginIndex, endIndex);
        }
        return "";
    }

}
