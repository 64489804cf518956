package com.obrenia.yongpai.cache;

import android.content.Context;

import java.io.File;

/**
 * Stores pages keyed by page number in a directory per name under the app cache dir.
 */
public class PageCache 
{
  private String cacheName = "pageCache";
  private String name;
  private Context context;
  private DiskCache cache;

  private PageCache(Context paramContext, String paramString)
  {
    this.context = paramContext;
    this.name = paramString;
    // The directory name joins cacheName and name with File.pathSeparator; the same name within a
    // process shares one DiskCache.
    this.cache = DiskCache.open(paramContext, this.cacheName + File.pathSeparator + paramString);
  }

  public static PageCache create(Context paramContext, String paramString)
  {
    return new PageCache(paramContext, paramString);
  }

  public String get(int paramInt)
  {
    return this.cache.read(paramInt + "");
  }

  public void clear() {
    this.cache.clear();
  }

  public void put(int paramInt, String paramContent, CacheCallback paramCacheCallback) {
    this.cache.write(paramInt + "", paramContent, paramCacheCallback);
  }
}
