package com.obrenia.yongpai.cache;

/**
 * Declares no fields or methods; it is package-private, so only this package can use it.
 */
class CacheMarker
{
}
