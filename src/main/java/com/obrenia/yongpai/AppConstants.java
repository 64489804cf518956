/*
 * Holds no members and is final, so it cannot be subclassed.
 */
package com.obrenia.yongpai;

public final class AppConstants {
}
