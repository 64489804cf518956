/*
 * Screen where a user writes a report, attaches up to nine photos from the camera or gallery,
 * submits it, and sees a list of earlier reported materials. photoItems always holds one "cross"
 * map, which stays last, and "photo" maps are inserted before it; each photo map keeps a
 * compressed copy ("img"), a full copy ("imgsrc"), their sizes, and a server "url" once uploaded.
 * Submitting runs submitWithImages, then uploadPendingPhotos sends one POST per photo; setPhotoUrl
 * records each returned url and posts msgUploadDone to handler. submitReport sends nothing until
 * every photo has a url, and sendReport then posts the signed report. Local photo files are
 * deleted when an item is removed, when resetForm runs, and in onDestroy.
 */
package com.obrenia.yongpai.activity.reportstuff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrenia.yongpai.adapter.ReportPhotoAdapter;
import com.obrenia.yongpai.adapter.NewsPaperAdapter;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.NewspaperInfo;
import com.obrenia.yongpai.bean.reportstuff.StuffListBean;
import com.obrenia.yongpai.beanJson.reportstuff.StuffListJson;
import com.obrenia.yongpai.util.FileSizeUtils;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.OtherGridView;
import com.obrenia.yongpai.widget.OtherListView;
import com.obrenia.yongpai.widget.PickImagePopup;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.protocol.HTTP;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 报料管理（报料）页面	R.id.ll_reportstuff
 */
public class ReportStuffListActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this activity; it holds the time in
     * milliseconds of the last click that isDoubleClick accepted.
     */
    private static long lastClickTime = 0L;

    /**
     * Values for the what field of messages sent to handler; onReportDone sends msgLoaded, and
     * setPhotoUrl and uploadPendingPhotos send msgUploadDone.
     */
    private final int msgLoaded = 1;
    private final int msgReset = 2;
    private final int photoGridColumns = 3;
    private final int msgUploadDone = 4;

    /**
     * Request codes are matched in onActivityResult; the two popup ids are handed to
     * PickImagePopup together with handler.
     */
    private final int requestPickPhoto = 10;
    private final int requestReserved = 12;
    private final int popupCrossId = 13;
    private final int requestCamera = 14;
    private final int popupPhotoId = 15;

    /**
     * 0 means no report request has been sent; submitReport sets it to 1 before calling sendReport
     * so that a second pass does not send again, and sendReport sets it back to 0 when the content
     * is empty.
     */
    int uploadState = 0;

    /**
     * Set back to false on every validation failure in submitWithImages and sendReport.
     */
    protected boolean submitting = false;

    EditText contentEdit = null;

    private ReportPhotoAdapter photoAdapter = null;
    private TextView fileSizeText = null;
    private LinearLayout originalImgLayout = null;
    /**
     * Chooses whether uploads and the size label use the full copy ("imgsrc") instead of the
     * compressed copy ("img").
     */
    boolean useOriginalImage = false;
    ImageView checkedIcon = null;

    private PickImagePopup popupWindow;

    /**
     * Rows for stuffAdapter; fillStuffList gives each map a "num", "value" and "key" entry.
     */
    private List<Map<String, Object>> stuffList = new ArrayList<Map<String, Object>>();
    private OtherListView stuffListView = null;
    private NewsPaperAdapter stuffAdapter = null;
    private LinearLayout noStuffLayout = null;
    private LinearLayout stuffContainer = null;

    private OtherGridView photoGridView = null;
    private List<Map<String, Object>> photoItems = new ArrayList<Map<String, Object>>();
    /**
     * Paths for the photo pair being created; createPhotoUri replaces both, and they are kept in
     * the saved state because onActivityResult may reach a recreated activity.
     */
    private Uri thumbUri = null, photoUri = null, stuffDir;

    /**
     * Root of external storage, filled in lazily by prepareStorageDir; it stays null while storage
     * is not mounted.
     */
    private String storageDir = null;
    boolean hasPendingUpload = false;

    /**
     * System UI visibility captured in onCreate; restoreSystemUi applies it again after
     * hideSystemUi has changed it.
     */
    private int savedUiVisibility = 0;
    private Button submitButton;
    private TextView stuffTextView;

    LinearLayout reportStuffLayout;


    Handler handler = new ReportStuffListHandler(this);

    /**
     * Returns six random decimal digits, for example "042917", used as the base name of a photo
     * pair.
     */
    private String randomFileName() {
        return randomDigits(6);
    }

    /**
     * Clears the text box, the photos and the list, then posts msgLoaded. The toast appears only
     * when flag is false, so the call from initViews with true stays silent.
     */
    void onReportDone(boolean flag) {
        resetForm();
        if (!flag)
            ToastUtils.showText(this, "报料成功");

        Message message = new Message();
        message.what = msgLoaded;
        handler.sendMessage(message);
    }

    /**
     * Concatenates n independent digits 0 to 9; because the result is a string, leading zeros are
     * kept, so n = 3 can give "007".
     */
    private String randomDigits(int n) {
        String s = "";
        Random random = new Random();
        for (int i = 0; i < n; i++) {
            String s1 = String.valueOf(random.nextInt(10));
            s = s + s1;
        }

        return s;
    }

    /**
     * position indexes photoItems including the cross entry, matching the index counted in
     * uploadPendingPhotos. One msgUploadDone is posted for each stored url.
     */
    void setPhotoUrl(int position, String url) {
        photoItems.get(position).put("url", url);
        Message message = new Message();
        message.what = msgUploadDone;
        handler.sendMessage(message);
    }

    private void deleteUriFile(Uri uri) {
        deleteLocalFile(uri.getPath());
    }

    private boolean containsIllegalTags(String str) {
        if (!str.equals(stripHtml(str))) {}
        return false;
    }


    /**
     * The camera app has already written the full image to photoUri; only the compressed copy at
     * thumbUri is produced here.
     */
    private boolean compressCameraPhoto() {
        boolean compressCameraPhoto = false;
        File file = new File(photoUri.getPath());
        if (compressImage(file, thumbUri.getPath()))
            compressCameraPhoto = true;
        return compressCameraPhoto;
    }

    /**
     * Wraps the row map in a NewspaperInfo and hands it to ReportStuffBrowseActivity as the
     * Serializable extra "stuff".
     */
    void browseStuff(int i) {
        Map<String, Object> map = stuffList.get(i);
        NewspaperInfo stuff = new NewspaperInfo();
        stuff.setMap(map);
        Intent intent = new Intent(this, ReportStuffBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("stuff", stuff);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the file as a multipart field named "images". Every call starts its own request, and
     * index is passed to the callback so that the reply can be matched to its entry in photoItems.
     */
    private void uploadPhoto(int index, String filePath) {
        // 上传参数
        RequestParams requestParams = new RequestParams(HTTP.UTF_8);
        File file = new File(filePath);
        requestParams.addBodyParameter("images", file, file.getName(), "application/octet-stream", HTTP.UTF_8);
        // 上传图片服务器地址
        httpUtils.send(HttpMethod.POST, "http://app.newsclient.example/FileServer/servlet/UploadFile", requestParams, new ReportStuffUploadCallBack(this, index));
    }


    /**
     * resetForm runs first, so loading the list also clears the text box and the attached photos.
     * total is set to the number of rows received.
     */
    void fillStuffList(StuffListJson data) {
        resetForm();
        if(data!=null){
            data.setTotal(data.getData().size());
        }
        // Each bean becomes one row with an empty "num", its data as "value" and its id as "key";
        // refreshList then chooses between the list and the empty layout.
        List<StuffListBean> infs = data.getData();
        for (StuffListBean stuff: infs) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("num", "");
            map.put("value", stuff.getData());
            map.put("key", stuff.getId());
            stuffList.add(map);
        }
        refreshList();
    }

    /**
     * Copies the file in 1 KB chunks. A missing source returns without creating anything, and on
     * an exception the partial destination is deleted, so callers detect failure by checking
     * whether the destination exists.
     */
    private void copyFile(File file, String newFileName) {
        int bytesum = 0;
        int byteread = 0;
        if (!file.exists())
            return;
        FileInputStream fileinputstream = null;
        FileOutputStream fileoutputstream = null;
        try {
            fileinputstream = new FileInputStream(file);
            fileoutputstream = new FileOutputStream(newFileName);
            byte buffer[] = new byte[1024];
            int nIndex = -1;
            while ((nIndex = fileinputstream.read(buffer)) != -1) {
                bytesum += byteread;
                byteread = nIndex;
                fileoutputstream.write(buffer, 0, byteread);
            }
            fileoutputstream.close();
            fileinputstream.close();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            new File(newFileName).delete();
        } finally {
            SystemUtils.closeQuietly(fileoutputstream);
            SystemUtils.closeQuietly(fileinputstream);
        }
    }

    /**
     * Resolves the content URI to a file path through the "_data" column, copies the original file
     * to photoUri as the full copy, then compresses the original into thumbUri.
     */
    private boolean compressGalleryPhoto(Uri uri) {
        String ss[] = new String[1];
        ss[0] = "_data";
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        int nIndex = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        File file = new File(cursor.getString(nIndex));
        cursor.close();

        copyFile(file, photoUri.getPath());
        // Returns false when the copy failed, so that onActivityResult deletes both files and
        // shows the failure toast.
        if (!new File(photoUri.getPath()).exists())
            return false;

        return compressImage(file, thumbUri.getPath());

    }

    /**
     * Searches for a JPEG quality whose output fits maxVal bytes, then writes the bitmap once at
     * that quality. Returns true only when the final write completes.
     */
    private boolean compressBitmap(Bitmap mBitmap, long maxVal, String thumbFileName) throws IOException {
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        int val = 90;
        mBitmap.compress(Bitmap.CompressFormat.JPEG, val, mByteArrayOutputStream);
        int size = mByteArrayOutputStream.toByteArray().length;
        boolean isSuccess = false;
        // A first encode at 90 that already fits is kept as it is.
        if (size <= maxVal) {
            val = 90;
        } else {
            mByteArrayOutputStream.reset();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, mByteArrayOutputStream);
            // If quality 50 still does not fit, quality steps down by 10 from 50 (40, 30 and so
            // on) until the output is below maxVal; if even 0 does not fit, the quality becomes
            // 100.
            if (mByteArrayOutputStream.toByteArray().length > maxVal) {
                val = 50;
                do {
                    if (val <= 0) {
                        val = 100;
                        break;
                    }
                    val -= 10;
                    mByteArrayOutputStream.reset();
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, val, mByteArrayOutputStream);
                } while (mByteArrayOutputStream.toByteArray().length >= maxVal);
            } else {
                // Here quality 50 fits, so the search goes down from 90 and keeps the first of 80,
                // 70, 60 and 50 that is strictly below maxVal. For example, if 90 is too big but
                // 80 fits, the file is saved at 80.
                int per = val;
                while (true) {
                    if (per < 50) {
                        // 没有找到合适的质量时按 100 保存
                        val = 100;
                        break;
                    }
                    per -= 10;
                    mByteArrayOutputStream.reset();
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, per, mByteArrayOutputStream);
                    if (mByteArrayOutputStream.toByteArray().length < maxVal) {
                        val = per;
                        break;
                    }
                }
            }
        }
        mByteArrayOutputStream.close();
        BufferedOutputStream bo = null;
        try {
            // The bitmap is encoded again directly into the file because the trial bytes in the
            // byte stream were reset on each step.
            bo = new BufferedOutputStream(new FileOutputStream(thumbFileName));
            mBitmap.compress(Bitmap.CompressFormat.JPEG, val, bo);
            bo.flush();
            bo.close();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SystemUtils.closeQuietly(bo);
        }
        return isSuccess;
    }

    /**
     * "1" starts the camera after the photo limit check, "2" opens the gallery through
     * pickPhotoIfAllowed, which applies the same check, and any other value does nothing.
     */
    void handleSourceChoice(String s) {
        if ("1".equals(s)) {
            if (canAddMorePhotos())
                takePhoto();
            return;
        }
        if ("2".equals(s)) {
            pickPhotoIfAllowed();
            return;
        }
    }

    /**
     * Decodes the image and hands it to compressBitmap with a target of 512000 bytes. Returns
     * false when the file does not exist.
     */
    private boolean compressImage(File imageFile, String maxFileName) {
        int QUALITY_MAX = 512000;
        boolean compressImage = false;
        if (imageFile.exists()) {
            FileSizeUtils.getFileSize(imageFile.getPath(), 2);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Reading only the bounds first fills outWidth and outHeight, which the fallback paths
            // need in order to choose a sample size.
            opts.inJustDecodeBounds = true; // 只读取图片的宽高到options中
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);

            try {
                opts.inJustDecodeBounds = false;
                // BitmapFactory returns null for a file it cannot decode; compressBitmap then
                // throws, and the code falls through to the same fallback as an out-of-memory
                // error.
                Bitmap bitmap2 = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
                compressImage = compressBitmap(bitmap2, QUALITY_MAX, maxFileName);
            } catch (Exception | OutOfMemoryError e) {
                opts.inJustDecodeBounds = false;
                // Downsamples by the longest side divided by 2000, with a minimum of 1; a 4000 x
                // 3000 image gives 2, which decodes it at half its width and height.
                int valSize = (int) ((opts.outWidth > opts.outHeight ? opts.outWidth : opts.outHeight) / 2000.0F);
                if (valSize <= 0) {
                    valSize = 1;
                }
                opts.inSampleSize = valSize;
                try {
                    Bitmap bitmap2 = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
                    compressImage = compressBitmap(bitmap2, QUALITY_MAX, maxFileName);
                } catch (Exception | OutOfMemoryError ex) {
                    opts.inJustDecodeBounds = false;
                    // A second failure divides by 1000 instead, so the same 4000 px side gives an
                    // inSampleSize of 4.
                    valSize = (int) ((opts.outWidth > opts.outHeight ? opts.outWidth : opts.outHeight) / 1000.0F);
                    if (valSize <= 0) {
                        valSize = 1;
                    }
                    opts.inSampleSize = valSize;
                    try {
                        Bitmap map = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
                        compressImage = compressBitmap(map, QUALITY_MAX, maxFileName);
                    } catch (Exception e2) {
                        Log.e("compressPhoto", e2.getMessage());
                    }
                }
            }
        }
        return compressImage;
    }

    /**
     * A null or empty path is ignored, and exceptions are swallowed so that cleanup never
     * interrupts the caller's loop.
     */
    private void deleteLocalFile(String path) {
        try {
            if (path != null && path.length() > 0) {
                File file = new File(path);
                if (file.exists())
                    file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index is a string position in photoItems. "cross" opens the picker popup at the bottom of
     * the submit button's window and hides the keyboard and system UI; "photo" removes that entry
     * and deletes its files.
     */
    void onPhotoAction(String index, String flag) {
        if ("cross".equals(flag)) {
            popupWindow = new PickImagePopup(this, handler, popupCrossId, popupPhotoId);
            popupWindow.showAtLocation((View) this.findViewById(io.dcloud.H55BDF6BE.R.id.bt_reportstuff), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.setOutsideTouchable(true);
            hideKeyboard();
            hideSystemUi();
            return;
        }

        if ("photo".equals(flag)) {
            // Both paths are read before removal, because remove shifts every later item down by
            // one.
            String image = (String) photoItems.get(Integer.parseInt(index)).get("img");
            String imagesrc = (String) photoItems.get(Integer.parseInt(index)).get("imgsrc");
            photoItems.remove(Integer.parseInt(index));

            deleteLocalFile(image);
            deleteLocalFile(imagesrc);
            photoAdapter.notifyDataSetChanged();
            photoGridView.postInvalidate();
            // The size label is recomputed without the removed photo.
            updateFileSize();
            return;
        }
    }

    /**
     * Removes script and style blocks together with their content, then removes every remaining
     * tag; for example "a<b>x</b><script>y</script>" becomes "ax". Returns "" if a step throws.
     */
    private String stripHtml(String text) {
        try {
            String pattern = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
            Pattern mRegExp = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            Matcher m = mRegExp.matcher(text);
            text = m.replaceAll("");

            pattern = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";
            mRegExp = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            m = mRegExp.matcher(text);
            text = m.replaceAll("");

            pattern = "<[^>]+>";
            mRegExp = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            m = mRegExp.matcher(text);
            text = m.replaceAll("");
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates a fresh URI pair first; the "output" extra tells the camera app to write the
     * full-size image to photoUri, and the result arrives in onActivityResult under requestCamera.
     */
    private void takePhoto() {
        createPhotoUri();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", photoUri);
        startActivityForResult(intent, requestCamera);
    }

    /**
     * The text box is disabled while the request runs. A size above 1 means at least one photo
     * besides the cross entry, so photos are uploaded first; otherwise the report is sent at once
     * with an empty image list.
     */
    final void submitWithImages() {
        String s = contentEdit.getText().toString();
        if (contentEdit.getText() == null || contentEdit.getText().length() == 0) {
            ToastUtils.showText(this, "请输入报料信息");
            contentEdit.setFocusable(true);
            submitting = false;
            return;
        }
        if (containsIllegalTags(s)) {
            ToastUtils.showText(this, "包含非法标签");
            submitting = false;
            return;
        }

        loadingDialog.show();
        contentEdit.setEnabled(false);

        if (photoItems.size() > 1) {
            uploadPendingPhotos();
            return;
        } else {
            sendReport(s, "");
            return;
        }
    }

    /**
     * Collects the urls in grid order. If any photo still has no url, it shows the uploading toast
     * and returns, so the report is sent only on a pass after the last upload has been stored.
     */
    final void submitReport() {
        boolean photosReady = true;
        String content = contentEdit.getText().toString();
        List<String> urls = new ArrayList<String>();

        Iterator<Map<String, Object>> iterator = photoItems.iterator();

        while (iterator.hasNext()) {
            Map<String, Object> photo = iterator.next();
            String flag = (String) photo.get("flag");
            if ("photo".equals(flag)) {
                String url = "url";
                if (!photo.containsKey(url)) {
                    photosReady = false;
                    break;
                }
                urls.add((String) photo.get(url));
            }
        }

        if (!photosReady) {
            ToastUtils.showText(this, "上传图片中...");
            return;
        }

        Gson gson = new Gson();
        // Gson serialises the urls as a JSON array, for example ["u1","u2"].
        String images = gson.toJson(urls).toString();

        // uploadState 置为 1，防止两次点击上报。
        if (uploadState == 0) {
            uploadState = 1;
            sendReport(content, images);
        }
    }

    /**
     * Empty content restores the form state (editable text box, submitting, uploadState and the
     * dialog) instead of sending.
     */
    private void sendReport(String content, String urls) {
        if (content == null || content.length() == 0) {
            ToastUtils.showText(this, "内容为空，不能上报");
            contentEdit.setEnabled(true);
            submitting = false;
            uploadState = 0;
            try {
                loadingDialog.dismiss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("imageList", urls);
        map.put("token", prefs.getString("token", ""));
        map.put("userId", prefs.getString("user_id", ""));
        // The time falls back to the current milliseconds when the server_time preference has not
        // been stored.
        map.put("globalDateitem", prefs.getString("server_time", System.currentTimeMillis() + ""));
        // The signature is computed before content is added to the map, so content is not part of
        // what is signed.
        String signParams = SystemUtils.signParams(map);
        map.put("sign", signParams);
        map.put("content", content);

        // ReportStuffSubmitCallBack handles the reply.
        httpUtils.send(HttpMethod.POST, "http://pi.newsclient.example/news_api/yh/record_source", HttpHelper.buildParams(map), new ReportStuffSubmitCallBack(this));
    }

    /**
     * The cross map is added before any photo, so it starts as the only entry and later photos are
     * inserted in front of it.
     */
    private void initViews() {
        Map<String, Object> map = new Hashtable<String, Object>();
        map.put("flag", "cross");
        map.put("delflag", "");
        map.put("img", "");
        photoItems.add(map);

        reportStuffLayout = (LinearLayout) findViewById(io.dcloud.H55BDF6BE.R.id.ll_reportstuff);
        stuffTextView = (TextView) findViewById(io.dcloud.H55BDF6BE.R.id.tv_stuff);
        noStuffLayout = (LinearLayout) findViewById(io.dcloud.H55BDF6BE.R.id.layout_nostuff);
        stuffContainer = (LinearLayout) findViewById(io.dcloud.H55BDF6BE.R.id.layout_stuff);
        checkedIcon = (ImageView) findViewById(io.dcloud.H55BDF6BE.R.id.iv_checked);
        fileSizeText = (TextView) findViewById(io.dcloud.H55BDF6BE.R.id.tv_filesize);
        originalImgLayout = (LinearLayout) findViewById(io.dcloud.H55BDF6BE.R.id.lv_originalimg);

        stuffListView = ((OtherListView) findViewById(io.dcloud.H55BDF6BE.R.id.lv_reportstuff));
        stuffAdapter = new NewsPaperAdapter(this, stuffList);
        photoGridView = (OtherGridView) findViewById(io.dcloud.H55BDF6BE.R.id.gv_photo);
        photoAdapter = new ReportPhotoAdapter(this, photoItems, handler, photoGridColumns);

        submitButton = ((Button) findViewById(io.dcloud.H55BDF6BE.R.id.bt_reportstuff));
        contentEdit = (EditText) findViewById(io.dcloud.H55BDF6BE.R.id.stuff_content);

        stuffTextView.setOnClickListener(new ReportStuffToggleClickListener(this));
        originalImgLayout.setOnClickListener(new ReportStuffSwitchClickListener(this));
        stuffListView.setAdapter(stuffAdapter);
        stuffListView.setOnItemClickListener(new ReportStuffItemClickListener(this));
        photoGridView.setAdapter(photoAdapter);
        submitButton.setOnClickListener(new ReportStuffSubmitClickListener(this));

        // The true flag clears the form and posts msgLoaded without showing the success toast.
        onReportDone(true);
    }

    /**
     * Shows the list container when there is at least one row, and the empty placeholder
     * otherwise.
     */
    final void refreshList() {
        stuffAdapter.notifyDataSetChanged();
        stuffListView.postInvalidate();
        if (stuffList != null && stuffList.size() > 0) {
            stuffContainer.setVisibility(View.VISIBLE);
            noStuffLayout.setVisibility(View.GONE);
        } else {
            noStuffLayout.setVisibility(View.VISIBLE);
            stuffContainer.setVisibility(View.GONE);
        }
    }

    /**
     * index counts every map, the cross entry included, so it equals the position that setPhotoUrl
     * writes to. Photos that already have a url are skipped, so a repeated submit uploads only
     * what is missing.
     */
    private void uploadPendingPhotos() {
        boolean pendingFound = false;
        int index = 0;
        Iterator<Map<String, Object>> iterator = photoItems.iterator();
        while (iterator.hasNext()) {
            Map<String, Object> photo = iterator.next();
            String flag = (String) photo.get("flag");
            if ("photo".equals(flag) && !photo.containsKey("url")) {
                pendingFound = true;
                if (useOriginalImage) {
                    String originFilePath = (String) photo.get("imgsrc");
                    uploadPhoto(index, originFilePath);
                } else {
                    String filePath = (String) photo.get("img");
                    uploadPhoto(index, filePath);
                }
            }
            index++;
        }

        // With nothing left to upload, msgUploadDone is posted directly so the same completion
        // path runs as after a real upload.
        if (!pendingFound) {
            Message msg = new Message();
            msg.what = msgUploadDone;
            handler.sendMessage(msg);
            return;
        }
    }

    /**
     * Posts the stored token and user id; ReportStuffListCallBack handles the reply.
     */
    final void loadReportedMaterials() {
        // 上传参数
        RequestParams requestParams = new RequestParams(HTTP.UTF_8);
        requestParams.addBodyParameter("token", prefs.getString("token", ""));
        requestParams.addBodyParameter("userId", prefs.getString("user_id", ""));
        httpUtils.send(HttpMethod.POST, "http://pi.newsclient.example/news_api/yh/reported_material_list", requestParams, new ReportStuffListCallBack(this));
    }

    /**
     * Photo files are deleted before their maps are removed, because the paths are read from those
     * maps.
     */
    private void resetForm() {
        contentEdit.setText("");
        fileSizeText.setText("");
        if (photoItems.size() > 0) {
            for (Map<String, Object> photo : photoItems) {
                String flag = (String) photo.get("flag");
                if ("photo".equals(flag)) {
                    deleteLocalFile((String) photo.get("img"));
                    deleteLocalFile((String) photo.get("imgsrc"));
                }
            }
            // Walks backwards so that removing an item does not shift items not yet visited; the
            // cross entry is kept.
            int i = photoItems.size() - 1;
            while (i >= 0) {
                String flag = (String) photoItems.get(i).get("flag");
                if ("photo".equals(flag)) {
                    photoItems.remove(i);
                }
                i--;
            }
        }
        photoAdapter.removePhotos();
        photoAdapter.notifyDataSetChanged();
        photoGridView.postInvalidate();

        stuffList.clear();
        stuffAdapter.clear();
        stuffAdapter.notifyDataSetChanged();
        stuffListView.postInvalidate();
    }

    /**
     * Uses the window token of the focused view, so nothing happens when no view has focus.
     */
    private void hideKeyboard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                IBinder binder = view.getWindowToken();
                if (binder != null) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies visibility flags 2 on API 11 and above while the popup is shown; restoreSystemUi
     * undoes it.
     */
    private void hideSystemUi() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                getWindow().getDecorView().setSystemUiVisibility(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void restoreSystemUi() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pickPhotoIfAllowed() {
        if (canAddMorePhotos())
            openGallery();
    }

    /**
     * The size includes the cross entry, so a size of 10 means nine photos and any further photo
     * is refused.
     */
    private boolean canAddMorePhotos() {
        if (photoItems.size() > 9) {
            ToastUtils.showText(this, "不能多于9张图片");
            return false;
        }
        return true;
    }

    /**
     * The picked image returns to onActivityResult under requestPickPhoto.
     */
    private void openGallery() {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestPickPhoto);
    }

    /**
     * Inserting at size - 1 keeps the cross entry last. Sizes are stored as strings because
     * updateFileSize parses them with Double.parseDouble.
     */
    private void addPhotoItem() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("flag", "photo");
        map.put("img", thumbUri.getPath());
        map.put("imgsrc", photoUri.getPath());
        map.put("delflag", "1");
        map.put("imgsize", FileSizeUtils.getFileSize(thumbUri.getPath(), 2) + "");
        map.put("imgsrcsize", FileSizeUtils.getFileSize(photoUri.getPath(), 2) + "");
        photoItems.add(photoItems.size() - 1, map);
        photoAdapter.notifyDataSetChanged();
        photoGridView.postInvalidate();
        updateFileSize();
    }

    /**
     * Sums the stored sizes of all photos and shows either the full or the compressed total. For
     * example, 120.5 and 80.25 give "(200.75K)"; the "#.00" pattern prints 0.5 as ".50".
     */
    final void updateFileSize() {
        boolean imagePending = false;
        double thumbKbNums = 0.0D;
        double originKbNums = 0.0D;
        Iterator<Map<String, Object>> iterator = photoItems.iterator();
        while (iterator.hasNext()) {
            Map<String, Object> photo = iterator.next();
            String flag = (String) photo.get("flag");
            if ("photo".equals(flag)) {
                imagePending = true;
                try {
                    thumbKbNums += Double.parseDouble((String) photo.get("imgsize"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    originKbNums += Double.parseDouble((String) photo.get("imgsrcsize"));
                    imagePending = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (imagePending) {
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            if (useOriginalImage) {
                fileSizeText.setText("(" + decimalFormat.format(originKbNums) + "K)");
            } else {
                fileSizeText.setText("(" + decimalFormat.format(thumbKbNums) + "K)");
            }
            return;
        }
        // With no photos the label is cleared.
        fileSizeText.setText("");
    }

    /**
     * Uses <external storage>/yongpai/stuff/ and creates it if needed. When storage is not
     * mounted, neither storageDir nor stuffDir is set.
     */
    private void prepareStorageDir() {
        if (isSdCardMounted()) {
            storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            File dir = new File((new StringBuilder(String.valueOf(storageDir))).append("/yongpai/stuff").append(File.separator).toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            stuffDir = Uri.fromFile(dir);
        }
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    @Override
    protected View createRightButton() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "报料";
    }

    /**
     * Names the pair from one random base, for example "123456.jpg" for the full copy and
     * "_123456.jpg" for the compressed copy. It replaces the previous URIs, so it must be called
     * before each capture or pick.
     */
    public Uri createPhotoUri() {
        if (storageDir == null || storageDir.length() == 0) {
            prepareStorageDir();
        }

        String fileName = randomFileName();
        thumbUri = Uri.withAppendedPath(stuffDir, new StringBuilder().append("_").append(fileName).append(".jpg").toString());
        photoUri = Uri.withAppendedPath(stuffDir, new StringBuilder().append(fileName).append(".jpg").toString());
        return photoUri;
    }

    /**
     * A click within 1000 ms of the last accepted click returns true and does not move
     * lastClickTime, so a rapid series is measured from its first click. A gap of 0 ms counts as a
     * new click.
     */
    public boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * The gallery path creates its URIs here, while the camera path uses the ones made in
     * takePhoto. On failure, and for a cancelled capture, both files are deleted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestPickPhoto:
                if (resultCode == Activity.RESULT_OK) {
                    createPhotoUri();
                    if (compressGalleryPhoto(data.getData())) {
                        addPhotoItem();
                    } else {
                        if (thumbUri != null) {
                            deleteUriFile(thumbUri);
                        }
                        if (photoUri != null) {
                            deleteUriFile(photoUri);
                        }
                        ToastUtils.showText(this, "选取相册文件失败");
                    }
                }
                break;

            case requestCamera:
                if (resultCode == Activity.RESULT_OK) {
                    boolean isSuccessed = compressCameraPhoto();
                    if (isSuccessed) {
                        addPhotoItem();
                        break;
                    }
                    if (thumbUri != null) {
                        deleteUriFile(thumbUri);
                    }
                    if (photoUri != null) {
                        deleteUriFile(photoUri);
                    }
                    ToastUtils.showText(this, "拍照失败");
                    break;
                }
                if (thumbUri != null) {
                    deleteUriFile(thumbUri);
                }
                if (photoUri != null) {
                    deleteUriFile(photoUri);
                }
                ToastUtils.showText(this, "拍照失败");
                break;

            default:
                break;
        }
        // super is called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URIs are restored before initViews, so that a camera result reaching a recreated
        // activity can still find its files.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            thumbUri = savedInstanceState.getParcelable("thumbUri");
        }
        setContentView(io.dcloud.H55BDF6BE.R.layout.activity_report_stuff_list);
        initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Captured after the content view is set, as the value restoreSystemUi applies again.
            savedUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putParcelable("thumbUri", thumbUri);
    }

    @Override
    protected void onDestroy() {
        // Deletes the local files of any photos still attached; the photo list itself is not kept
        // in the saved state.
        if (photoItems.size() > 0) {
            for(Map<String, Object> photo: photoItems){
                String flag = (String) photo.get("flag");
                if ("photo".equals(flag)) {
                    deleteLocalFile((String) photo.get("img"));
                    deleteLocalFile((String) photo.get("imgsrc"));
                }
            }
        }
        super.onDestroy();
    }

}
