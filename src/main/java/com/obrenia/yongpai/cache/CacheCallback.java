/*
 * DiskCache.write calls onSuccess once the file is recorded, or onFailure if writing or closing
 * fails.
 */
package com.obrenia.yongpai.cache;

public abstract interface CacheCallback
{
  public abstract void onSuccess();

  public abstract void onFailure();
}
