/*
 * Holds one page number, starting at 1, that every user of the class shares because it is static;
 * stringValue renders null as the text null.
 */
package com.obrenia.yongpai.fansd.activity.Party;

public class PageCounter {
    public static int currentPage = 1;

    public static String stringValue(Object obj) {
        return "" + obj;
    }

    public static void increment() {
        currentPage++;
    }

    public static void decrement() {
        currentPage--;
    }

    public static void reset() {
        currentPage = 1;
    }
}
