/*
 * Declares an empty package-private class with no members.
 */
package com.obrenia.yongpai.zhukun.widget;

class EmptyMarker {
}
