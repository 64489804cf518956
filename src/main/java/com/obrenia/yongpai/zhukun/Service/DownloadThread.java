/*
 * Background worker for UpdateService that downloads an APK over HTTP into yongpai/apks on
 * external storage. It writes totalSize, apkFile, progress and lastTime straight into the service.
 * It reads the service's paused and cancelled flags on each loop pass, so the binder can steer a
 * running download. It reports through the service handler: what 3 on each whole-percent rise,
 * what 2 with the finished file, and what 4 with an error text on any exception. A cancelled
 * download deletes its file and reports nothing.
 */
package com.obrenia.yongpai.zhukun.Service;

import android.os.Environment;
import android.os.Message;

import com.obrenia.yongpai.util.SystemUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
    final UpdateService service;
    final String url;
    final String apkName;

    DownloadThread(UpdateService service, String url, String apkName) {
        this.service = service;
        this.url = url;
        this.apkName = apkName;
    }

    @Override
    public void run() {
        // Any exception from here on, including the path check below, ends in the same what 4
        // failure message, which makes UpdateHandler remove the notification.
        try {
            // This is set before connecting, so the download counts as in progress while the
            // connection is still opening; UpdateService.onDestroy clears it.
            service.isDownloading = true;
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            // Stored in a double field, so the progress division below is done in floating point
            // and not integer arithmetic.
            service.totalSize = conn.getContentLength();
            InputStream ins = conn.getInputStream();

            BufferedInputStream bis;
            FileOutputStream fos;
            BufferedOutputStream bos;
            if (ins != null) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File file = new File(path, "/yongpai/apks");
                // The mkdirs result is kept in dirCreated, but the code goes on even when it
                // fails; createNewFile then throws IOException, which reaches the failure branch.
                if (!file.exists() && !file.isDirectory()) {
                    service.dirCreated = file.mkdirs();
                }

                File apk = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/yongpai/apks/" + apkName + ".apk");
                // Canonical paths resolve any .. segments, so an apkName such as ../x resolves
                // outside the apks folder and is rejected with IOException.
                String baseDir = file.getCanonicalPath() + File.separator;
                if (!apk.getCanonicalPath().startsWith(baseDir)) {
                    throw new IOException("Invalid apk name: " + apkName);
                }
                service.apkFile = apk;

                // An earlier file of the same name is replaced, so every run writes from byte
                // zero.
                if (service.apkFile.exists()) {
                    service.apkFile.delete();
                }

                service.apkFile.createNewFile();

                bis = null;
                fos = null;
                bos = null;
                try {
                    bis = new BufferedInputStream(ins);
                    fos = new FileOutputStream(service.apkFile);
                    bos = new BufferedOutputStream(fos);

                    long byteCount = 0;
                    byte[] buffer = new byte[1024];
                    int readBytes = 0;

                    while ((readBytes = (bis.read(buffer))) != -1
                            && !service.cancelled) {
                        bos.write(buffer, 0, readBytes);

                        byteCount += readBytes;

                        // For example, 512000 of 2048000 bytes gives 0.25 * 100 = 25.
                        int currentProgress = (int) (byteCount / service.totalSize * 100);

                        // A report goes out only when progress has risen by at least one whole
                        // point since the last one, so there is at most one message per point.
                        if (currentProgress - service.progress >= 1) {
                            service.progress = currentProgress;

                            Message msg = service.handler.obtainMessage(3, currentProgress);
                            service.handler.sendMessage(msg);
                        }

                        // Polls every 100 ms while paused. Refreshing lastTime keeps the paused
                        // time out of the next speed UpdateHandler computes.
                        while (service.paused) {
                            Thread.sleep(100);
                            service.lastTime = System.currentTimeMillis();
                        }
                    }

                    bos.flush();
                    bos.close();
                    fos.flush();
                    fos.close();
                    ins.close();
                    bis.close();
                    conn.disconnect();
                } finally {
                    // These quiet closes release the streams even when the copy throws; on the
                    // normal path they repeat the closes above.
                    SystemUtils.closeQuietly(bos);
                    SystemUtils.closeQuietly(fos);
                    SystemUtils.closeQuietly(bis);
                    SystemUtils.closeQuietly(ins);
                    conn.disconnect();
                }
            }

            // The loop also stops on cancellation, so the flag is checked again: a cancelled file
            // is deleted instead of reported.
            if (!service.cancelled) {
                Message msg = service.handler.obtainMessage(2, service.apkFile);
                service.handler.sendMessage(msg);
            } else {
                service.apkFile.delete();
            }
        } catch (HttpRetryException e) {
            Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
            service.handler.sendMessage(msg);
        } catch (IOException e) {
            Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
            service.handler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
            service.handler.sendMessage(msg);
        }
    }
}
