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

/**
 * One instance per directory and process; reads and writes go through a store that tracks size,
 * count and age.
 */
public class DiskCache 
{
  private static Map<String, DiskCache> instances = new HashMap();
  private DiskCacheStore storage;

  /**
   * Creates the directory when missing and throws RuntimeException when it cannot be made.
   */
  private DiskCache(File cacheDir, long maxSize, int maxCount)
  {
    if ((!cacheDir.exists()) && (!(cacheDir.mkdirs())))
      throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());

    this.storage = new DiskCacheStore(this, cacheDir, maxSize, maxCount);
  }

  public static DiskCache open(Context paramContext, String paramString)
  {
    File localFile = new File(paramContext.getCacheDir(), paramString);
    // Limits: 50,000,000 bytes in total and Integer.MAX_VALUE files.
    return open(localFile, 50000000L, 2147483647);
  }

  public static DiskCache open(File paramFile, long paramLong, int paramInt)
  {
    // Instances are keyed by absolute path plus process id, so repeated opens of one directory in
    // a process share an instance.
    String str = paramFile.getAbsoluteFile() + processSuffix();
    DiskCache localDiskCache = instances.get(str);
    if (localDiskCache == null) {
      localDiskCache = new DiskCache(paramFile, paramLong, paramInt);
      instances.put(paramFile.getAbsolutePath() + processSuffix(), localDiskCache);
    }
    return localDiskCache;
  }

  private static String processSuffix() {
    return "_" + android.os.Process.myPid();
  }

  /**
   * Returns null when the file is missing, expired or unreadable; line breaks are lost because the
   * lines are joined.
   */
  public String read(String paramString) {
    String str1 = null;
    // Touching marks the entry as recently used, so eviction takes it later.
    File localFile = this.storage.touchFile(paramString);
    if (localFile.exists()) {
      String str2 = "";
      boolean expired = false;
      BufferedReader localBufferedReader = null;
      try
      {
        localBufferedReader = new BufferedReader(new FileReader(localFile));
        String str3;
        while ((str3 = localBufferedReader.readLine()) != null) {
          str2 = str2 + str3;
        }
        if(CacheHeader.isExpired(str2))    {
            expired = true; }
        else 
            str1 = CacheHeader.stripHeader(str2);
      }catch (IOException localIOException) { localIOException.printStackTrace(); }

      finally
      {
        if (localBufferedReader != null) {
          try {
            localBufferedReader.close();
          }catch(IOException localIOException3){localIOException3.printStackTrace();}
        }
      }
      // an expired entry is deleted once the reader is closed
      if (expired)
        remove(paramString);
    }
    return str1;
  }

  public void clear() {
    this.storage.clear();
  }

  /**
   * Overwrites any existing entry for the key, then recordFile evicts older files to stay within
   * the limits.
   */
  public void write(String paramString, String paramContent, CacheCallback paramCacheCallback) {
    File localFile = this.storage.fileFor(paramString);
    BufferedWriter localBufferedWriter = null;
    boolean failed = false;
    try {
      localBufferedWriter = new BufferedWriter(new FileWriter(localFile), 1024);
      localBufferedWriter.write(paramContent);
    }catch(IOException localIOException2){
        localIOException2.printStackTrace();
        failed = true;
    }
    finally{
      if (localBufferedWriter != null) {
        try {
          try {
            localBufferedWriter.flush();
          } finally {
            localBufferedWriter.close();
          }
        } catch (IOException localIOException3) {
          localIOException3.printStackTrace();
          failed = true;
        }
      }
      if (failed) {
        if (paramCacheCallback != null)
          paramCacheCallback.onFailure();
      } else {
        this.storage.recordFile(localFile);
        if (paramCacheCallback != null)
          paramCacheCallback.onSuccess();
      }
    }
  }

  public boolean remove(String paramString) {
    return this.storage.delete2(paramString);
  }
}
