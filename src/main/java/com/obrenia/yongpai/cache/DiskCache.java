/*
 * Text cache on disk that keeps one instance per directory and process id and stores each key as a
 * file named by the key's hash code. A read touches the file's time so it counts as recently used,
 * joins the file's lines, and deletes the entry when its header says it has expired. A write
 * removes the old entry, writes the content, then hands the file to DiskCacheStore, which evicts
 * the oldest files to stay within the count and size limits and keeps the totals.
 */
package com.obrenia.yongpai.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DiskCache 
{
  /**
   * Keyed by absolute path plus '_' and the process id, so open on the same directory returns one
   * shared instance.
   */
  private static Map<String, DiskCache> instances = new HashMap();
  private DiskCacheStore storage;

  private DiskCache(File cacheDir, long maxSize, int maxCount)
  {
    if ((!cacheDir.exists()) && (!(cacheDir.mkdirs())))
      throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());

    this.storage = new DiskCacheStore(this, cacheDir, maxSize, maxCount);
  }

  public static DiskCache open(Context context, String name)
  {
    File dir = new File(context.getCacheDir(), name);
    // Defaults to 50,000,000 bytes and Integer.MAX_VALUE files, in a subdirectory of the app cache
    // directory.
    return open(dir, 50000000L, 2147483647);
  }

  public static DiskCache open(File cacheDir, long maxSize, int maxCount)
  {
    // A File concatenates as its path, so this lookup key equals the one stored below with
    // getAbsolutePath.
    String str = cacheDir.getAbsoluteFile() + processSuffix();
    DiskCache cache = instances.get(str);
    if (cache == null) {
      cache = new DiskCache(cacheDir, maxSize, maxCount);
      instances.put(cacheDir.getAbsolutePath() + processSuffix(), cache);
    }
    return cache;
  }

  private static String processSuffix() {
    return "_" + android.os.Process.myPid();
  }

  public String read(String key) {
    String result = null;
    // touchFile updates the modified time before the read, which makes the entry the newest for
    // eviction. It returns the File even when no file exists.
    File file = this.storage.touchFile(key);
    if (file.exists()) {
      String text = "";
      boolean expired = false;
      BufferedReader reader = null;
      try
      {
        reader = new BufferedReader(new FileReader(file));
        String line;
        while ((line = reader.readLine()) != null) {
          // readLine drops line breaks, so multi-line content comes back joined without them.
          text = text + line;
        }
        // Text without a header is never expired and comes back unchanged. Expired text yields
        // null.
        if(CacheHeader.isExpired(text))    {
            expired = true; }
        else 
            result = CacheHeader.stripHeader(text);
      }catch (IOException e) { e.printStackTrace(); }

      finally
      {
        if (reader != null) {
          try {
            reader.close();
          }catch(IOException e){e.printStackTrace();}
        }
      }
      // an expired entry is deleted once the reader is closed
      if (expired)
        remove(key);
    }
    return result;
  }

  public void clear() {
    this.storage.clear();
  }

  public void write(String key, String content, CacheCallback callback) {
    File file = this.storage.fileFor(key);
    // the old entry leaves the size and count first, so that the new file is counted once
    remove(key);
    BufferedWriter writer = null;
    boolean failed = false;
    try {
      writer = new BufferedWriter(new FileWriter(file), 1024);
      writer.write(content);
    }catch(IOException e){
        e.printStackTrace();
        failed = true;
    }
    finally{
      if (writer != null) {
        try {
          // flush runs before close, and close runs even if flush throws. A failure from either
          // one marks the write as failed.
          try {
            writer.flush();
          } finally {
            writer.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
          failed = true;
        }
      }
      // On success the file enters the size and count bookkeeping, which may evict older entries,
      // before onSuccess is called. On failure nothing is recorded.
      if (failed) {
        if (callback != null)
          callback.onFailure();
      } else {
        this.storage.recordFile(file);
        if (callback != null)
          callback.onSuccess();
      }
    }
  }

  public boolean remove(String key) {
    // Returns false when the file could not be deleted, for example when it does not exist.
    return this.storage.delete2(key);
  }
}
