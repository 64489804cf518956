/*
 * Bookkeeping for DiskCache: a map from each file to its last-use time, plus atomic totals of
 * bytes and files. A background ScanTask fills these from the directory at construction.
 * recordFile adds a newly written file and first evicts the entries with the smallest times,
 * delete2 removes one entry, and clear wipes everything.
 */
package com.obrenia.yongpai.cache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCacheStore 
{
  /**
   * The map is synchronized, but iterating it still needs a lock on the map itself, which
   * evictOldest takes.
   */
  final Map<File, Long> fileTimes;
  final DiskCache owner;
  protected File directory;
  private final long maxSize;
  private final int maxCount;
  final AtomicLong totalSize;
  final AtomicInteger fileCount;

  DiskCacheStore(DiskCache cache, File cacheDir, long sizeLimit, int countLimit)
  {
    this.owner = cache;
    this.fileTimes = Collections.synchronizedMap(new HashMap());
    this.directory = cacheDir;
    this.maxSize = sizeLimit;
    this.maxCount = countLimit;
    this.totalSize = new AtomicLong();
    this.fileCount = new AtomicInteger();
    // Scanning runs on its own thread, so the totals may still be zero when the first calls
    // arrive.
    startIndexing();
  }

  File touchFile(String key)
  {
    File file = fileFor(key);
    Long now = Long.valueOf(System.currentTimeMillis());
    // The map is updated only if the file time could be set, which fails for a missing file.
    if (file.setLastModified(now.longValue()))
      this.fileTimes.put(file, now);
    return file;
  }

  private void startIndexing() {
    new Thread(new ScanTask(this)).start();
  }

  // evicts the oldest files until the new file fits the count and size limits
  void recordFile(File file)
  {
    // Count loop example: with maxCount 3 and 3 files, i becomes 4, one eviction drops the count
    // to 2, then ++i gives 3 and the loop stops before the new file is counted.
    int i = this.fileCount.get();
    while (++i > this.maxCount) {
      long l = evictOldest();
      this.totalSize.addAndGet(-l);
      i = this.fileCount.addAndGet(-1);
    }
    this.fileCount.addAndGet(1);
    long l = fileSize(file);
    long evicted;
    // Size loop example: with maxSize 100, a total of 90 and a 20-byte file, the oldest files are
    // evicted and their sizes subtracted until the total plus 20 is at most 100.
    for (long j = this.totalSize.get(); j + l > this.maxSize; j = this.totalSize.addAndGet(-evicted)) {
      evicted = evictOldest();
      this.fileCount.addAndGet(-1);
    }
    this.totalSize.addAndGet(l);
    Long now = Long.valueOf(System.currentTimeMillis());
    file.setLastModified(now.longValue());
    this.fileTimes.put(file, now);
  }

  long fileSize(File file) {
    return file.length();
  }

  File fileFor(String key) {
    // Keys with equal hashCode values map to the same file.
    return new File(this.directory, key.hashCode() + "");
  }

  /**
   * Resets the counters, then deletes only the directory's direct entries.
   */
  final void clear() {
    this.fileTimes.clear();
    this.totalSize.set(0L);
    this.fileCount.set(0);
    File[] arrayOfFile = this.directory.listFiles();
    if (arrayOfFile != null)
      for (File f : arrayOfFile)
        f.delete();
  }

  private long evictOldest()
  {
    File oldFileKey = null;
    long l = 0L;
    // Returns 0 and deletes nothing when no times are tracked.
    boolean local = this.fileTimes.isEmpty();
    if (!(local)) {
      Set<Map.Entry<File, Long>> entries = this.fileTimes.entrySet();
      synchronized (this.fileTimes) {
        Long oldestTime = null;
        // Linear scan for the smallest time; when times are equal, the first entry found is kept.
        for (Map.Entry<File, Long> en : entries) {
          if (oldFileKey == null) {
            oldFileKey = en.getKey();
            oldestTime = en.getValue();
          } else {
            Long time = en.getValue();
            if (time.longValue() < oldestTime.longValue()) {
              oldFileKey = en.getKey();
              oldestTime = time;
            }
          }
        }
      }
      // The size is read before the delete and returned whether or not the delete succeeds. The
      // map entry is removed only on success.
      l = fileSize(oldFileKey);
      if (oldFileKey.delete())
        this.fileTimes.remove(oldFileKey);
    }
    return l;
  }

  final boolean delete2(String key)
  {
    File file = fileFor(key);
    long l = fileSize(file);
    if (!file.delete())
      return false;
    // The counters drop only for a tracked file, so deleting an untracked file leaves the totals
    // unchanged.
    if (this.fileTimes.remove(file) != null) {
      this.totalSize.addAndGet(-l);
      this.fileCount.addAndGet(-1);
    }
    return true;
  }
}
