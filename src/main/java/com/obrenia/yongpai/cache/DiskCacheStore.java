package com.obrenia.yongpai.cache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tracks file times, total bytes and file count for one directory; the file with the smallest time
 * is evicted first.
 */
public class DiskCacheStore 
{
  final Map<File, Long> fileTimes;
  final DiskCache owner;
  protected File directory;
  private final long maxSize;
  private final int maxCount;
  final AtomicLong totalSize;
  final AtomicInteger fileCount;

  DiskCacheStore(DiskCache paramDiskCache, File paramFile, long paramLong, int paramInt)
  {
    this.owner = paramDiskCache;
    this.fileTimes = Collections.synchronizedMap(new HashMap());
    this.directory = paramFile;
    this.maxSize = paramLong;
    this.maxCount = paramInt;
    this.totalSize = new AtomicLong();
    this.fileCount = new AtomicInteger();
    // Indexing runs on its own thread, so the counters may read zero until the scan finishes.
    startIndexing();
  }

  /**
   * Sets both the file's mtime and the in-memory time, so the age order survives a rescan from
   * disk.
   */
  File touchFile(String paramString)
  {
    File localFile = fileFor(paramString);
    Long localLong = Long.valueOf(System.currentTimeMillis());
    if (localFile.setLastModified(localLong.longValue()))
      this.fileTimes.put(localFile, localLong);
    return localFile;
  }

  private void startIndexing() {
    new Thread(new ScanTask(this)).start();
  }

  // evicts the oldest files until the new file fits the count and size limits
  void recordFile(File paramFile)
  {
    int i = this.fileCount.get();
    // The pre-increment counts the incoming file before comparing with maxCount.
    while (++i > this.maxCount) {
      long l = evictOldest();
      this.totalSize.addAndGet(-l);
      i = this.fileCount.addAndGet(-1);
    }
    this.fileCount.addAndGet(1);
    long l = fileSize(paramFile);
    long evicted;
    // Example: with maxSize 100, totalSize 90 and a new file of 20, the oldest files go until the
    // total plus 20 is at most 100.
    for (long j = this.totalSize.get(); j + l > this.maxSize; j = this.totalSize.addAndGet(-evicted)) {
      evicted = evictOldest();
      this.fileCount.addAndGet(-1);
    }
    this.totalSize.addAndGet(l);
    Long localLong = Long.valueOf(System.currentTimeMillis());
    paramFile.setLastModified(localLong.longValue());
    this.fileTimes.put(paramFile, localLong);
  }

  long fileSize(File paramFile) {
    return paramFile.length();
  }

  /**
   * The name is the key's hashCode, so keys with equal hash codes share one file.
   */
  File fileFor(String paramString) {
    return new File(this.directory, paramString.hashCode() + "");
  }

  final void clear() {
    this.fileTimes.clear();
    this.totalSize.set(0L);
    this.fileCount.set(0);
    File[] arrayOfFile = this.directory.listFiles();
    if (arrayOfFile != null)
      for (File f : arrayOfFile)
        f.delete();
  }

  /**
   * Returns the size of the file with the smallest time, or 0 when nothing is tracked; the map
   * lock is held while iterating, as synchronizedMap requires.
   */
  private long evictOldest()
  {
    File oldFileKey = null;
    long l = 0L;
    boolean local = this.fileTimes.isEmpty();
    if (!(local)) {
      Set<Map.Entry<File, Long>> localSet = this.fileTimes.entrySet();
      synchronized (this.fileTimes) {
        Long localLong1 = null;
        for (Map.Entry<File, Long> en : localSet) {
          if (oldFileKey == null) {
            oldFileKey = en.getKey();
            localLong1 = en.getValue();
          } else {
            Long localLong2 = en.getValue();
            if (localLong2.longValue() < localLong1.longValue()) {
              oldFileKey = en.getKey();
              localLong1 = localLong2;
            }
          }
        }
      }
      l = fileSize(oldFileKey);
      if (oldFileKey.delete())
        this.fileTimes.remove(oldFileKey);
    }
    return l;
  }

  /**
   * Returns false when the file did not exist or could not be deleted.
   */
  final boolean delete2(String paramString)
  {
    File localFile = fileFor(paramString);
    long l = fileSize(localFile);
    if (!localFile.delete())
      return false;
    if (this.fileTimes.remove(localFile) != null) {
      this.totalSize.addAndGet(-l);
      this.fileCount.addAndGet(-1);
    }
    return true;
  }
}
