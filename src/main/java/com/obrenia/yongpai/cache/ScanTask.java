/*
 * Rebuilds DiskCacheStore's totals from the directory on a background thread. It sums file sizes,
 * counts the entries, and seeds each file's time from its modified time.
 */
package com.obrenia.yongpai.cache;

import java.io.File;

class ScanTask implements Runnable
{
  final DiskCacheStore cache;

  ScanTask(DiskCacheStore store)
  {
    this.cache = store;
  }

  @Override
  public void run() {
    File[] arrayOfFile = this.cache.directory.listFiles();
    int j;
    if (arrayOfFile != null) {
      int i = arrayOfFile.length;
      j = 0;
      int k = 0;
      for (int m = 0; m < i; m++) {
        File file = arrayOfFile[m];
        j = (int)(j + this.cache.fileSize(file));
        k++;
        this.cache.fileTimes.put(file, Long.valueOf(file.lastModified()));
      }
      // These values replace the counters rather than adding to them, and they are set only if
      // listFiles returned an array.
      this.cache.totalSize.set(j);
      this.cache.fileCount.set(k);
    }
  }
}
