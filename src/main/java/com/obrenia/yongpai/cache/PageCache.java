/*
 * Page cache for one named list: each list gets its own DiskCache under the app cache directory,
 * and page numbers become the keys as decimal strings.
 */
package com.obrenia.yongpai.cache;

import android.content.Context;

import java.io.File;

public class PageCache 
{
  private String cacheName = "pageCache";
  private String name;
  private Context context;
  private DiskCache cache;

  private PageCache(Context ctx, String listName)
  {
    this.context = ctx;
    this.name = listName;
    // File.pathSeparator is the path-list separator, not the directory separator, so the result is
    // a single directory name.
    this.cache = DiskCache.open(ctx, this.cacheName + File.pathSeparator + listName);
  }

  public static PageCache create(Context context, String name)
  {
    return new PageCache(context, name);
  }

  public String get(int page)
  {
    return this.cache.read(page + "");
  }

  public void clear() {
    this.cache.clear();
  }

  public void put(int page, String content, CacheCallback callback) {
    this.cache.write(page + "", content, callback);
  }
}
