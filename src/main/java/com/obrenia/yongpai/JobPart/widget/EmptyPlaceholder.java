/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obrenia.yongpai.JobPart.widget;

class EmptyPlaceholder {
}
