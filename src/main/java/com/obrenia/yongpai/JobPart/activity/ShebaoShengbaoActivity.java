/*
 * Runs an Android form for a social-insurance application, in one of two modes: a new, editable
 * application, or a read-only view of a record passed in the launching intent. onCreate injects
 * the views and creates a single-thread executor. It then reads the intent extras and queues
 * background runnables that load the business-location and unit-type lists; their results return
 * through loadSubRegions, initJyzsOptions and applyCylxOptions. Wheel and date popups report their
 * choices through pickerHandler, and selectRylb, selectCylx and setJyzsSelection store the chosen
 * name/code pairs that buildSubmitBean later reads. On submit, validateForm gates a queued
 * request, and success arrives in onDataLoaded. A separate photo path sends a gallery pick or a
 * camera shot through compression and the system crop screen, then encodes the result to Base64
 * and saves it on a background thread.
 */
package com.obrenia.yongpai.JobPart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenia.yongpai.JobPart.bean.CodeNameBean;
import com.obrenia.yongpai.JobPart.bean.JigouBean;
import com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean;
import com.obrenia.yongpai.JobPart.widget.DatePickerPopup;
import com.obrenia.yongpai.JobPart.widget.PromptDialogBuilder;
import com.obrenia.yongpai.JobPart.widget.WheelPickerPopup;
import com.obrenia.yongpai.common.AppManager;
import com.obrenia.yongpai.util.FileSizeUtils;
import com.obrenia.yongpai.util.TimeUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import io.dcloud.H55BDF6BE.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShebaoShengbaoActivity extends JobBaseActivity implements View.OnClickListener {
    /**
     * The values 11 and 12 are passed as the request argument to WheelPickerPopup when the
     * unit-type and person-category pickers open.
     */
    private final int requestRylb = 11;
    private final int requestCylx = 12;
    /**
     * Person-category display name; onClick passes it to the wheel picker as the entry to show
     * first, and applyRylbOptions defaults it to the first option when no saved code matches.
     */
    String rylbName;
    private String jyzsName;
    String cylxName;
    /**
     * Code paired with rylbName; only selectRylb sets it, and buildSubmitBean sends whatever it
     * holds, null included.
     */
    private String rylbCode;
    /**
     * Top-level area name of the business location; initJyzsOptions uses it, with subAreaName, as
     * the default when the saved code is not found.
     */
    String areaName;
    String subAreaName;
    /**
     * Starts from the selectJyzsCode intent extra and is replaced by the sub-area code whenever
     * setJyzsSelection runs.
     */
    private String jyzsCode;
    private String cylxCode;
    private String initDateTime = "";
    private String selectYear = "";
    private String selectMonth = "";
    private String selectDay = "";
    /**
     * Base date in yyyy-M-d form; initDateRange parses it and then rewrites it in the same
     * pattern.
     */
    private String dateText = "";
    /**
     * Bounds ten years before and after the base date, both computed in initDateRange.
     */
    private String minDate = "";
    private String maxDate = "";
    /**
     * Set to 2 in onCreate when an existing record is passed in, and to 1 once a submission
     * succeeds in onDataLoaded.
     */
    private int applyMode;
    /**
     * <p>是否已提交申报</p>
     */
    private boolean submitted;
    /**
     * <p>照片是否已裁剪完成</p>
     */
    private boolean photoTaken;
    /**
     * <p>裁剪后照片的Base64字符串</p>
     */
    String photoBase64;
    /**
     * <p>复选框对应的提交值</p>
     */
    String contributionFlag;
    /**
     * Together with contributionFlag and declarationFlag, copied unchanged into the submitted bean
     * as iscbm, isyj and isshus by buildSubmitBean.
     */
    String paymentFlag;
    String declarationFlag;
    /**
     * <p>申报编号</p>
     */
    String applyNo;
    /**
     * Hidden by onLoadMore in view mode, which leaves the screen with no way to submit.
     */
    @ViewInject(R.id.btn_next)
    Button nextButton;  //下一步
    @ViewInject(R.id.et_shebao_xm)
    EditText nameInput; //姓名
    @ViewInject(R.id.tv_shebao_rylb)
    TextView rylbText;
    @ViewInject(R.id.ck_shebao_cbdate)
    CheckBox contributionCheck;

    /**
     * 选择框选项
     */
    @ViewInject(R.id.ck_shebao_yjje)
    CheckBox paymentCheck;
    @ViewInject(R.id.ck_shebao_shushi)
    CheckBox declarationCheck;
    @ViewInject(R.id.ll_top)
    LinearLayout topLayout; //顶部布局
    @ViewInject(R.id.message)
    TextView messageText;   //顶部布局信息栏
    @ViewInject(R.id.ll_shebao_zt)
    LinearLayout statusLayout;  //审核状态布局
    @ViewInject(R.id.tv_shebao_item_state)
    TextView stateText; //审核状态
    @ViewInject(R.id.tv_shebao_item_name)
    TextView reviewerText;  //审核人
    /**
     * <p>单位名称</p>
     */
    @ViewInject(R.id.et_shebao_dwqc)
    EditText unitNameInput;
    /**
     * <p>机构代码</p>
     */
    @ViewInject(R.id.et_shebao_jgdm)
    EditText orgCodeInput;
    /**
     * <p>单位类型</p>
     */
    @ViewInject(R.id.tv_shebao_cylx)
    TextView cylxText;
    /**
     * <p>经营所在地</p>
     */
    @ViewInject(R.id.tv_shebao_jyzs)
    TextView jyzsText;
    /**
     * <p>身份证号码</p>
     */
    @ViewInject(R.id.et_shebao_sfz)
    EditText idCardInput;
    @ViewInject(R.id.tv_shebao_clsj)
    TextView submitTimeText;
    /**
     * <p>注意事项</p>
     */
    @ViewInject(R.id.tv_shebao_zysx)
    TextView noticeTitleText;
    /**
     * <p>注意事项内容</p>
     */
    @ViewInject(R.id.tv_shebao_zynr)
    TextView noticeContentText;
    /**
     * Record read from the "data" intent extra. When it is non-null, its codes preselect options
     * in the rylb, cylx and jyzs builders, and onCreate fills the form from it.
     */
    ShebaoDetailBean detailBean;
    /**
     * 请求类型，来自申请列表传值为“1”
     */
    private String fromSource;
    /**
     * 滚轮弹窗
     */
    private WheelPickerPopup pickerPopup;
    /**
     * 日期弹窗
     */
    private DatePickerPopup datePopup = null;
    /**
     * Index i holds the sub-areas of agencyList item i. loadSubRegions appends one null slot per
     * agency before queuing that index's fetch, and initJyzsOptions reads every slot, so all slots
     * must be filled before it runs.
     */
    List<List<JigouBean>> agencySubLists = new ArrayList<List<JigouBean>>(); //经营所在地二级列表
    /**
     * 系统UI状态
     */
    private int savedUiFlags = 0;
    int pendingRequests = 0;
    /**
     * 必填的选项
     */
    private List<TextView> requiredViews = new ArrayList<TextView>();
    /**
     * 请求线程池
     */
    ExecutorService executor;
    /**
     * Today's date as yyyy-MM-dd, set by initDateRange and handed to the date popup.
     */
    String sysDate = null;
    /**
     * Each entry is a map whose entry names are given by rylbKeys: "key" names the display-name
     * entry and "value" names the code entry.
     */
    private List<Map<String, Object>> rylbOptions = new ArrayList<Map<String, Object>>();
    private Map<String, Object> rylbKeys = new HashMap<String, Object>();
    /**
     * One map per top-level location, index-aligned with subAreaOptions and agencyList; areaKeys
     * names its "areaname" and "areacode" entries.
     */
    private List<Map<String, Object>> areaOptions = new ArrayList<Map<String, Object>>();
    /**
     * <p>经营所在地子区域列表</p>
     */
    private List<List<Map<String, Object>>> subAreaOptions = new ArrayList<>();
    private Map<String, Object> areaKeys = new HashMap<String, Object>();
    private Map<String, Object> subAreaKeys = new HashMap<String, Object>();
    /**
     * <p>经营所在地大区域列表</p>
     */
    List<JigouBean> agencyList;
    /**
     * <p>单位类型</p>
     */
    private List<Map<String, Object>> cylxOptions = new ArrayList<Map<String, Object>>();
    /**
     * Unit-type options use the same scheme as rylb: "key" maps to the cylxName entry and "value"
     * to the cylxValue entry of each option map.
     */
    private Map<String, Object> cylxKeys = new HashMap<String, Object>();
    /**
     * 状态名称
     */
    Map<Integer, String> statusNames = new HashMap<Integer, String>();
    /**
     * Type codes handed to the popups. datePickerType (200) is passed as the request argument of
     * DatePickerPopup, and cylxPickerType (8) is passed as the type argument to all three popups
     * opened in onClick.
     */
    private final int rylbPickerType = 7;
    private final int cylxPickerType = 8;
    private final int datePickerType = 200;
    /**
     * Two separate Handler subclasses, each built with a reference to this activity: pickerHandler
     * is given to every popup, and handler is kept as a field.
     */
    private Handler pickerHandler = new ShebaoShengbaoHandler(this);
    Handler handler = new ShebaoShengbaoUiHandler(this);
    /**
     * Application-wide activity registry; onCreate adds this activity to it.
     */
    AppManager activityTracker;
    /**
     * captureUri is the camera's output file and cropOutputUri the path that the compressed copy
     * is written to; onActivityResult deletes both when a capture is cancelled or cannot be
     * compressed.
     */
    private Uri captureUri, cropOutputUri;
    /**
     * Static, so it is shared by every instance; handleCropResult resets it for each crop before
     * naming the saved file.
     */
    public static String photoTimestamp = null;

    /**
     * Returns a ten-digit month-day-hour-minute-second stamp with no year, so two crops within the
     * same second produce the same file name.
     */
    private String formatTimestamp() {
        return new SimpleDateFormat("MMddHHmmss")
                .format(new Date(System.currentTimeMillis()));
    }

    /**
     * 隐藏当前视图所在Activity的软键盘
     */
    private void hideKeyboard() {
        // Returns quietly when no view has focus or the focused view is not attached to a window,
        // because there is then no token to close the keyboard against.
        try {
            View currentFocus = getCurrentFocus();
            if (null == currentFocus) {
                return;
            }
            IBinder token = currentFocus.getWindowToken();
            if (null == token) {
                return;
            }
            InputMethodManager service = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            service.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将Bitmap转换成Base64字符串
     *
     * @param bitmap 要转换的Bitmap
     * @return String
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        // Encodes at JPEG quality 100 and strips line breaks from the output. If compression or
        // encoding throws, the exception is swallowed and the method returns null.
        ByteArrayOutputStream baos = null;
        String base64 = null;
        try {
            baos = new ByteArrayOutputStream();
            // 将bitmap压缩后写入字节数组流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();
            // 将字节数组转换为Base64编码
            base64 = Base64.encodeToString(baos.toByteArray(),
                    Base64.DEFAULT);
            // Base64.DEFAULT wraps its output into lines; removing whitespace yields a single
            // unbroken string.
            base64 = removeWhitespace(base64);
        } catch (Exception e) {
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * 处理图像裁剪结果
     *
     * @param data 裁剪返回的数据
     */
    private void handleCropResult(Intent data) {
        // The "data" extra holds the cropped bitmap only because startImageCrop requested
        // return-data; without extras nothing is encoded or saved.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            photoTimestamp = formatTimestamp();
            try {
                // Encoding runs on the calling thread before the save, so photoBase64 is already
                // set when the background thread starts.
                photoBase64 = encodeBitmapToBase64(photo);
                saveBitmapAsync(photo, "shebao" + photoTimestamp + ".jpg", photoBase64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在后台线程中处理裁剪后的Bitmap
     *
     * @param bitmap 要处理的Bitmap
     */
    private void saveBitmapAsync(final Bitmap bitmap, final String fileName, final String base64) {
        // Starts a fresh thread for each call instead of using the executor, so saving a photo
        // does not wait behind queued network requests.
        new Thread(new ShebaoShengbaoUploadRunnable(this, fileName, base64, bitmap)).start();
    }

    /**
     * 选择单位类型
     */
    final void selectCylx(String cylxName, String cylxCode, String label3, String label4) {
        // The third and fourth arguments are accepted but not used.
        this.cylxName = cylxName;
        cylxText.setText(cylxName);
        this.cylxCode = cylxCode;
    }

    /**
     * 设置单位类型
     */
    void applyCylxOptions(List<? extends CodeNameBean> datas) {
        // Appends to cylxOptions without clearing it first, so a second call leaves duplicate
        // entries.
        for (int i = 0; i < datas.size(); i++) {
            Map<String, Object> promap = new HashMap<String, Object>();
            promap.put("cylxName", datas.get(i).getName());
            promap.put("cylxValue", datas.get(i).getCode());
            cylxOptions.add(promap);
        }
        cylxKeys.put("key", "cylxName");
        cylxKeys.put("value", "cylxValue");
        // Expects at least one option, because both fallbacks read index 0. When several options
        // carry the saved code, the last one wins; when none does, only the name is defaulted and
        // cylxCode keeps its previous value.
        if (detailBean != null && detailBean.getCylx() != null) {
            for (int i = 0; i < cylxOptions.size(); i++) {
                String code = cylxOptions.get(i).get(cylxKeys.get("value")).toString();
                if (code.equals(detailBean.getCylx())) {
                    selectCylx(cylxOptions.get(i).get(cylxKeys.get("key")).toString(), code, null, null);
                    cylxName = cylxOptions.get(i).get(cylxKeys.get("key")).toString();
                }
            }
            if (cylxName == null) {
                cylxName = (String) cylxOptions.get(0).get(cylxKeys.get("key"));
            }
        } else {
            cylxName = (String) cylxOptions.get(0).get(cylxKeys.get("key"));
        }
    }

    /**
     * 移除Base64字符串中的空白字符
     */
    public static String removeWhitespace(String base64) {
        // Null input returns an empty string rather than null.
        String base64Str = "";
        if (base64 != null) {
            // \s already covers tab, CR and LF. The * also matches empty runs, but replacing those
            // with "" changes nothing, so only whitespace is removed.
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(base64);
            base64Str = matcher.replaceAll("");
        }
        return base64Str;
    }

    /**
     * Stores the chosen location and shows the region tip for the sub-area name in the top message
     * bar; the areaCode argument is not stored.
     */
    private void setJyzsSelection(String areaName, String areaCode, String subAreaName, String subAreaCode) {
        this.areaName = areaName;
        this.subAreaName = subAreaName;
        jyzsName = subAreaName;
        jyzsText.setText(subAreaName);
        jyzsCode = subAreaCode;
        String tip = getRegionTip(jyzsName);
        messageText.setText(tip);
    }

    /**
     * 根据当前申报区域获取对应的提示信息
     *
     * @return 提示文本
     */
    private String getRegionTip(String region) {
        // Tests substrings in a fixed order and takes the first match. For example, a region
        // containing "宁海" gets shebao_nhtip, and any region matching none of the five names gets
        // shebao_bjtip.
        String tip;
        if (region.contains("慈溪")) {
            tip = this.getResources().getString(R.string.shebao_cxtip);
        } else if (region.contains("宁海")) {
            tip = this.getResources().getString(R.string.shebao_nhtip);
        } else if (region.contains("象山")) {
            tip = this.getResources().getString(R.string.shebao_xstip);
        } else if (region.contains("余姚")) {
            tip = this.getResources().getString(R.string.shebao_yytip);
        } else if (region.contains("奉化")) {
            tip = this.getResources().getString(R.string.shebao_fhtip);
        } else {
            tip = this.getResources().getString(R.string.shebao_bjtip);
        }
        return tip;
    }

    /**
     * 删除路径对应的文件
     *
     * @param target 文件路径
     */
    private void deleteFileQuietly(String target) {
        // A null or empty path is ignored, the result of delete() is not checked, and any
        // exception is only logged.
        try {
            if (target != null && target.length() > 0) {
                File file = new File(target);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置人员类别
     */
    private void applyRylbOptions(List<CodeNameBean> datas) {
        // Same scheme as applyCylxOptions: it appends without clearing, the last matching code
        // wins, and the default reads index 0, so the list must not be empty.
        for (int i = 0; i < datas.size(); i++) {
            Map<String, Object> promap = new HashMap<String, Object>();
            promap.put("rylbName", datas.get(i).getName());
            promap.put("rylbValue", datas.get(i).getCode());
            rylbOptions.add(promap);
        }
        rylbKeys.put("key", "rylbName");
        rylbKeys.put("value", "rylbValue");
        if (detailBean != null && detailBean.getRylb() != null) {
            for (int i = 0; i < rylbOptions.size(); i++) {
                String code = rylbOptions.get(i).get(rylbKeys.get("value")).toString();
                if (code.equals(detailBean.getRylb())) {
                    selectRylb(rylbOptions.get(i).get(rylbKeys.get("key")).toString(), code, null, null);
                    rylbName = rylbOptions.get(i).get(rylbKeys.get("key")).toString();
                }
            }
            if (rylbName == null) {
                rylbName = (String) rylbOptions.get(0).get(rylbKeys.get("key"));
            }
        } else {
            rylbName = (String) rylbOptions.get(0).get(rylbKeys.get("key"));
        }
    }

    /**
     * 逐步降低JPEG质量直到小于maxSize，再按该质量保存到文件
     */
    private boolean compressBitmapToFile(Bitmap bitmap, long maxSize, String filePath) throws IOException {
        // Picks a JPEG quality whose in-memory output fits maxSize, then writes the bitmap to
        // filePath once more at that quality. If quality 90 already fits, it is used as is.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int fallbackQuality = 100;
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // The size check at 90 uses a strict greater-than, so output exactly equal to maxSize is
        // accepted.
        if (baos.toByteArray().length > maxSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            // When even quality 50 is too big, the loop steps down from 40 in tens until the
            // output drops below maxSize.
            if (baos.toByteArray().length > maxSize) {
                quality = 50;
                do {
                    if (quality < 0) {
                        quality = 100;
                        break;
                    }
                    quality -= 10;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                } while (baos.toByteArray().length >= maxSize);
            } else {
                // When 50 fits but 90 does not, the loop tries 80, 70, 60, 50 and 40 and keeps the
                // first below maxSize. Example: 90 gives 1.5 MB, 80 gives 1.2 MB and 70 gives 0.9
                // MB against a limit of about 1 MB, so 70 is used.
                while (quality >= 50) {
                    quality -= 10;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    if (baos.toByteArray().length < maxSize) {
                        fallbackQuality = quality;
                        break;
                    }
                }
                // fallbackQuality stays 100 when none of 80 down to 40 fits.
                quality = fallbackQuality;
            }
        }
        baos.close();
        boolean saved;
        try {
            // Write failures are reported only through the false return value; the exception is
            // logged.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            bos.close();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        return saved;
    }

    /**
     * Reads the camera file at captureUri and writes the compressed JPEG to cropOutputUri's path;
     * both URIs must already be set.
     */
    private boolean compressCapturedPhoto() {
        String path = captureUri.getPath();
        String pathOne = cropOutputUri.getPath();
        File files = new File(path);
        return compressPhotoFile(files, pathOne);
    }

    /**
     * 压缩拍摄的照片，解码失败时按比例缩小后重试，保存的图片尽量在1024000字节以内
     */
    private boolean compressPhotoFile(File files, String filePathOne) {
        // Returns false when the source file is missing or when all three decode attempts fail.
        Bitmap image;
        String filePath = files.getPath();
        if (files.exists()) {
            FileSizeUtils.getFileSize(filePath, 2);
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = true;//只读边,不读内容
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight, which the
            // fallbacks need to choose a sample size.
            BitmapFactory.decodeFile(files.getAbsolutePath(), newOpts);
            try {
                newOpts.inJustDecodeBounds = false;
                // The first attempt decodes at full size and catches OutOfMemoryError as well as
                // ordinary exceptions.
                image = BitmapFactory.decodeFile(files.getAbsolutePath(), newOpts);
                return compressBitmapToFile(image, 1024000, filePathOne);//保存修改后图片
            } catch (Exception | OutOfMemoryError e) {
                newOpts.inJustDecodeBounds = false;
                double w = newOpts.outWidth;
                double h = newOpts.outHeight;
                int maxSize = w > h ? newOpts.outWidth : newOpts.outHeight;
                // The sample size is the longer side divided by 2000, truncated. A 4000x3000 image
                // gets 2, while a longer side under 2000 gives 0, which is raised to 1 (no
                // downscaling).
                int be = (int) (maxSize / 2000.0f);
                newOpts.inSampleSize = be <= 0 ? 1 : be;
                try {
                    image = BitmapFactory.decodeFile(files.getAbsolutePath(), newOpts);
                    return compressBitmapToFile(image, 1024000, filePathOne);
                } catch (Exception | OutOfMemoryError e1) {
                    newOpts.inJustDecodeBounds = false;
                    double w1 = newOpts.outWidth;
                    double h1 = newOpts.outHeight;
                    int maxSize1 = w1 > h1 ? newOpts.outWidth : newOpts.outHeight;
                    // The final attempt divides by 1000 instead, so the same 4000x3000 image is
                    // decoded at a sample size of 4.
                    int be1 = (int) (maxSize1 / 1000.0f);
                    newOpts.inSampleSize = be1 > 0 ? be1 : 1;
                    try {
                        image = BitmapFactory.decodeFile(files.getAbsolutePath(), newOpts);
                        return compressBitmapToFile(image, 1024000, filePathOne);
                    } catch (Exception | OutOfMemoryError e2) {
                        Log.e("compressPhoto", e2.getMessage());
                    }
                }
            }
        }
        return false;
    }

    /**
     * 将Base64字符串解码并转换为位图
     *
     * @param base64 要转换的Base64字符串
     * @return Bitmap
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes;
        bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 图片裁剪完成
     */
    void markPhotoTaken(Bitmap bitmap) {
        // Only the flag is recorded; the bitmap argument is not kept.
        photoTaken = true;
    }

    /**
     * 删除URI对应的文件
     */
    private void deleteUriFile(Uri uri) {
        // Uses the URI's path directly, which suits file URIs such as the capture and output
        // locations.
        String path = uri.getPath();
        deleteFileQuietly(path);
    }

    /**
     * 恢复系统UI状态
     */
    final void restoreSystemUi() {
        // Applies savedUiFlags, whose initial value 0 clears the navigation-hiding flag that
        // hideSystemUi sets. Failures are logged and ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().getDecorView().setSystemUiVisibility(savedUiFlags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>选择人员类别</p>
     */
    void selectRylb(String rylbName, String rylbCode, String label3, String label4) {
        // Updates the stored name, the visible text and the code together, so buildSubmitBean and
        // the picker default stay in step.
        this.rylbName = rylbName;
        rylbText.setText(rylbName);
        this.rylbCode = rylbCode;
    }

    /**
     * Switches the whole form between read-only review, when the "from" extra is "1", and editable
     * entry. It runs last in onCreate, after the data is filled in.
     */
    private void onLoadMore() {
        //当来自申报记录时可直接查看信息
        if (fromSource != null && fromSource.equals("1")) {
            topLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            noticeTitleText.setVisibility(View.GONE);
            noticeContentText.setVisibility(View.GONE);
            unitNameInput.setEnabled(false);
            orgCodeInput.setEnabled(false);
            idCardInput.setEnabled(false);
            nameInput.setEnabled(false);
            cylxText.setEnabled(false);
            jyzsText.setEnabled(false);
            rylbText.setEnabled(false);
            submitTimeText.setEnabled(false);
            contributionCheck.setEnabled(false);
            paymentCheck.setEnabled(false);
            declarationCheck.setEnabled(false);
        } else {  //用户申请
            topLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            noticeTitleText.setVisibility(View.VISIBLE);
            noticeContentText.setVisibility(View.VISIBLE);
            unitNameInput.setEnabled(true);
            orgCodeInput.setEnabled(true);
            idCardInput.setEnabled(true);
            nameInput.setEnabled(true);
            cylxText.setEnabled(true);
            jyzsText.setEnabled(true);
            rylbText.setEnabled(true);
            submitTimeText.setEnabled(true);
            contributionCheck.setEnabled(true);
            paymentCheck.setEnabled(true);
            declarationCheck.setEnabled(true);
        }
    }

    /**
     * <p>复选框监听</p>
     */
    private void bindCheckListeners() {
        // Bound in onCreate before fillFormFromDetail, so the check-state changes made there also
        // reach these listeners.
        contributionCheck.setOnCheckedChangeListener(new ShebaoShengbaoAnCheckListener(this));
        paymentCheck.setOnCheckedChangeListener(new ShebaoShengbaoAoCheckListener(this));
        declarationCheck.setOnCheckedChangeListener(new ShebaoShengbaoApCheckListener(this));
    }

    /**
     * 构建人员类型选项列表
     */
    private void buildRylbOptions() {
        //因地区不同人员类型不同
        List<CodeNameBean> list = new ArrayList<CodeNameBean>();
        // Requires jyzsName to be non-null; initLoadData calls this method only when it is
        // non-empty. Regions are matched by substring in order, and each list ends with "非上述类型",
        // whose code is the empty string.
        if (jyzsName.contains("慈溪")) {
            CodeNameBean dto1 = new CodeNameBean();
            dto1.setName("慈溪户籍城镇失业人员");
            dto1.setCode("21");
            list.add(dto1);
            CodeNameBean dto2 = new CodeNameBean();
            dto2.setName("复退军人");
            dto2.setCode("22");
            list.add(dto2);
            CodeNameBean dto3 = new CodeNameBean();
            dto3.setName("大中专毕业生");
            dto3.setCode("23");
            list.add(dto3);
            CodeNameBean dto4 = new CodeNameBean();
            dto4.setName("创业培训合格人员");
            dto4.setCode("24");
            list.add(dto4);
            CodeNameBean dto5 = new CodeNameBean();
            dto5.setName("非上述类型");
            dto5.setCode("");
            list.add(dto5);
        } else if (jyzsName.contains("宁海")) {
            CodeNameBean dto1 = new CodeNameBean();
            dto1.setName("本地户籍人员");
            dto1.setCode("2");
            list.add(dto1);
            CodeNameBean dto2 = new CodeNameBean();
            dto2.setName("5年内高校毕业生");
            dto2.setCode("3");
            list.add(dto2);
            CodeNameBean dto3 = new CodeNameBean();
            dto3.setName("非上述类型");
            dto3.setCode("");
            list.add(dto3);
        } else if (jyzsName.contains("象山")) {
            CodeNameBean dto1 = new CodeNameBean();
            dto1.setName("宁波户籍人员(非5年内高校毕业生)");
            dto1.setCode("1");
            list.add(dto1);
            CodeNameBean dto2 = new CodeNameBean();
            dto2.setName("5年内高校毕业生");
            dto2.setCode("3");
            list.add(dto2);
            CodeNameBean dto3 = new CodeNameBean();
            dto3.setName("非上述类型");
            dto3.setCode("");
            list.add(dto3);
        } else if (jyzsName.contains("奉化")) {
            CodeNameBean dto1 = new CodeNameBean();
            dto1.setName("本地户籍人员");
            dto1.setCode("2");
            list.add(dto1);
            CodeNameBean dto2 = new CodeNameBean();
            dto2.setName("5年内高校毕业生");
            dto2.setCode("3");
            list.add(dto2);
            CodeNameBean dto3 = new CodeNameBean();
            dto3.setName("非上述类型");
            dto3.setCode("");
            list.add(dto3);
        } else if (jyzsName.contains("余姚")) {
            CodeNameBean dto1 = new CodeNameBean();
            dto1.setName("本地户籍人员");
            dto1.setCode("2");
            list.add(dto1);
            CodeNameBean dto2 = new CodeNameBean();
            dto2.setName("5年内高校毕业生");
            dto2.setCode("3");
            list.add(dto2);
            CodeNameBean dto3 = new CodeNameBean();
            dto3.setName("非上述类型");
            dto3.setCode("");
            list.add(dto3);
        } else {
            CodeNameBean dto1 = new CodeNameBean();
            dto1.setName("宁波户籍人员(非5年内高校毕业生)");
            dto1.setCode("1");
            list.add(dto1);
            CodeNameBean dto2 = new CodeNameBean();
            dto2.setName("5年内高校毕业生");
            dto2.setCode("3");
            list.add(dto2);
            CodeNameBean dto3 = new CodeNameBean();
            dto3.setName("非上述类型");
            dto3.setCode("");
            list.add(dto3);
        }
        applyRylbOptions(list);
    }

    /**
     * <p>加载申报记录详情</p>
     */
    private void loadShebaoDetail() {
        // Fetches the record detail on a new thread of its own rather than the executor; onCreate
        // fills the form from the intent copy straight away without waiting for it.
        new Thread(new ShebaoShengbaoFetchRunnable(this)).start();
    }

    /**
     * 填充详情页
     */
    private void fillFormFromDetail() {
        // Status names keyed by the record's shzt value; a value with no entry here leaves
        // stateText set to null text.
        statusNames.put(1, "预审");
        statusNames.put(2, "预审不过");
        statusNames.put(3, "预审补件");
        statusNames.put(21, "受理");
        statusNames.put(31, "审核通过");
        statusNames.put(50, "办结");
        //根据传入参数进行初始化信息
        unitNameInput.setText(detailBean.getDwqc());   //单位名称
        orgCodeInput.setText(detailBean.getJgdm()); //机构代码
        // Turns an eight-character clsj value such as "ABCDEFGH" into "ABCD.EF.GH". The dot at 6
        // is inserted first so that index 4 still refers to the original characters, and
        // buildSubmitBean strips the dots again.
        submitTimeText.setText(new StringBuilder(detailBean.getClsj()).insert(6, ".").insert(4, ".").toString());
        nameInput.setText(detailBean.getXm());  //姓名
        idCardInput.setText(detailBean.getSfz());   //身份证号码
        //复选框状态
        if (detailBean.getIscbm() != null && detailBean.getIscbm().equals("1")) {
            contributionCheck.setChecked(true);
        } else {
            contributionCheck.setChecked(false);
        }
        if (detailBean.getIsyj() != null && detailBean.getIsyj().equals("1")) {
            paymentCheck.setChecked(true);
        } else {
            paymentCheck.setChecked(false);
        }
        if (detailBean.getIsshus() != null && detailBean.getIsshus().equals("1")) {
            declarationCheck.setChecked(true);
        } else {
            declarationCheck.setChecked(false);
        }
        //人员类型 避免查询请求
        int rylbType = -1;
        // Maps the saved category code to a fixed label without the option list. Any code not
        // listed falls to the default label "宁波户籍人员(非5年内高校毕业生)".
        switch (detailBean.getRylb()) {
            case "1":
                rylbType = 0;
                break;
            case "2":
                rylbType = 1;
                break;
            case "3":
                rylbType = 2;
                break;
            case "21":
                rylbType = 3;
                break;
            case "22":
                rylbType = 4;
                break;
            case "23":
                rylbType = 5;
                break;
            case "24":
                rylbType = 6;
                break;
        }
        switch (rylbType) {
            case 0:
                rylbText.setText("宁波户籍人员(非5年内高校毕业生)");
                break;
            case 1:
                rylbText.setText("本地户籍人员");
                break;
            case 2:
                rylbText.setText("5年内高校毕业生");
                break;
            case 3:
                rylbText.setText("本地户籍城镇失业人员");
                break;
            case 4:
                rylbText.setText("复退军人");
                break;
            case 5:
                rylbText.setText("大中专毕业生");
                break;
            case 6:
                rylbText.setText("创业培训合格人员");
                break;
            default:
                rylbText.setText("宁波户籍人员(非5年内高校毕业生)");
                break;
        }
        reviewerText.setText(detailBean.getShr());
        //审核结果
        switch (detailBean.getShzt()) {
            case 1:
                stateText.setBackgroundColor(getResources().getColor(R.color.shebao_record_item_text_yusheng));
                break;
            case 2:
                stateText.setBackgroundColor(getResources().getColor(
                        R.color.shebao_record_item_text_yushengbuguo));
                break;
            case 3:
                stateText.setBackgroundColor(getResources().getColor(
                        R.color.shebao_record_item_text_yushengbujian));
                break;
            case 21:
                stateText.setBackgroundColor(getResources().getColor(R.color.shebao_record_item_text_yusheng));
                break;
            case 31:
                stateText.setBackgroundColor(getResources().getColor(
                        R.color.shebao_record_item_text_tongguo));
                break;
            case 50:
                stateText.setBackgroundColor(getResources().getColor(
                        R.color.shebao_record_item_text_banjie));
                break;
            default:
                stateText.setBackgroundColor(getResources().getColor(R.color.shebao_record_item_text_yusheng));
                break;
        }
        stateText.setText(statusNames.get(detailBean.getShzt()));
    }

    /**
     * <p>用接口中获取到的经营所在地初始化所在地选取滚轮</p>
     */
    final void initJyzsOptions() {
        // Builds one top-level option per agency and one sub-list per agency at the same index, so
        // areaOptions.get(j) and subAreaOptions.get(j) always describe the same area.
        for (int i = 0; i < agencyList.size(); i++) {
            Map<String, Object> promap = new HashMap<String, Object>();
            promap.put("areaname", agencyList.get(i).getName());
            promap.put("areacode", agencyList.get(i).getCode());
            areaOptions.add(promap);
            LogUtils.d(promap.toString());
            List<Map<String, Object>> subItems = new ArrayList<>();
            // agencySubLists.get(i) must already be filled by the per-index fetch; a slot still
            // null from loadSubRegions would fail here.
            for (int j = 0; j < agencySubLists.get(i).size(); j++) {
                Map<String, Object> subMap = new HashMap<String, Object>();
                subMap.put("subname", agencySubLists.get(i).get(j).getName());
                subMap.put("subcode", agencySubLists.get(i).get(j).getCode());
                subItems.add(subMap);
                LogUtils.d(subMap.toString());
            }
            subAreaOptions.add(subItems);
        }
        areaKeys.put("key", "areaname");
        areaKeys.put("value", "areacode");
        subAreaKeys.put("key", "subname");
        subAreaKeys.put("value", "subcode");
        // Searches every sub-area for the saved jyzs code; on a match, setJyzsSelection updates
        // the text, code and top tip.
        if (detailBean != null && detailBean.getJyzs() != null) {
            for (int j = 0; j < subAreaOptions.size(); j++) {
                for (int ck = 0; ck < subAreaOptions.get(j).size(); ck++) {
                    String code = subAreaOptions.get(j).get(ck).get(subAreaKeys.get("value")).toString();
                    if (code.equals(detailBean.getJyzs())) {
                        String subAreaName = subAreaOptions.get(j).get(ck).get(subAreaKeys.get("key")).toString();
                        String areaCode = areaOptions.get(j).get(areaKeys.get("value")).toString();
                        String areaName = areaOptions.get(j).get(areaKeys.get("key")).toString();
                        setJyzsSelection(areaName, areaCode, subAreaName, code);
                        this.areaName = areaName;
                        this.subAreaName = subAreaName;
                    }
                }
            }
            // With no match, the defaults become the first area and its first sub-area, which
            // requires at least one area that has at least one sub-area.
            if (areaName == null || subAreaName == null) {
                areaName = (String) areaOptions.get(0).get(areaKeys.get("key"));
                subAreaName = (String) subAreaOptions.get(0).get(0).get(subAreaKeys.get("key"));
            }
        } else {
            areaName = (String) areaOptions.get(0).get(areaKeys.get("key"));
            subAreaName = (String) subAreaOptions.get(0).get(0).get(subAreaKeys.get("key"));
        }
    }

    /**
     * 加载各园区子项
     */
    final void loadSubRegions() {
        // The agencies may arrive after onDestroy has shut the executor down.
        if (executor.isShutdown()) {
            return;
        }
        for (int i = 0; i < agencyList.size(); i++) {
            // Reserves slot i before queuing the fetch for index i, so each runnable has a
            // position to fill in agencySubLists.
            agencySubLists.add(null);
            executor.execute(new ShebaoShengbaoJigouItemRunnable(this, i));
        }
    }

    /**
     * <p>初始化日期范围</p>
     */
    private void initDateRange() {
        // The base date comes from parsing dateText; both bounds are derived from that date, not
        // from today.
        Calendar calendar = Calendar.getInstance();
        Date date = TimeUtils.parseDate(dateText, "yyyy-M-d");
        calendar.setTime(date);
        sysDate = TimeUtils.formatDate(new Date(), "yyyy-MM-dd");
        dateText = TimeUtils.formatDate(calendar.getTime(), "yyyy-M-d");

        //起始时间为前10年，结束时间为后10年
        calendar.add(Calendar.YEAR, -10);
        minDate = TimeUtils.formatDate(calendar.getTime(), "yyyy-M-d");
        // After subtracting 10 years, adding 20 lands 10 years after the base: a base year Y gives
        // a minimum in Y-10 and a maximum in Y+10.
        calendar.add(Calendar.YEAR, 20);
        maxDate = TimeUtils.formatDate(calendar.getTime(), "yyyy-M-d");
    }

    private void initLoadData() {
        // When the intent names a region, its notes are shown and the person-category options are
        // built synchronously. Only 慈溪, 宁海 and 象山 have their own notes; every other region gets
        // the general text.
        if (jyzsName != null && !jyzsName.equals("")) {
            jyzsText.setText(jyzsName);
            if (jyzsName.contains("慈溪")) {
                noticeTitleText.setText("慈溪注意事项：");
                noticeContentText.setText(this.getResources().getString(
                        R.string.shebao_qtcx));
            } else if (jyzsName.contains("宁海")) {
                noticeTitleText.setText("宁海注意事项：");
                noticeContentText.setText(this.getResources().getString(
                        R.string.shebao_qtnh));
            } else if (jyzsName.contains("象山")) {
                noticeTitleText.setText("象山注意事项：");
                noticeContentText.setText(this.getResources().getString(
                        R.string.shebao_qtxs));
            } else {
                noticeTitleText.setText("注意事项：");
                noticeContentText.setText(this.getResources().getString(
                        R.string.shebao_qtzy));
            }
            buildRylbOptions();
        } else {
            // Without a preset region, the agency list is fetched in the background, which later
            // drives loadSubRegions and the location picker.
            executor.execute(new ShebaoShengbaoJigouRunnable(this));
        }

        // Unit types are always fetched. Because the executor is single-threaded, this task runs
        // after the agency task queued just before it.
        executor.execute(new ShebaoShengbaoCylxRunnable(this));
    }

    /**
     * <p>必填的文本框存入数组用于校验</p>
     */
    private void registerEditViews() {
        // orgCodeInput is left out on purpose here; validateForm requires it only when the unit
        // type reads "企业".
        requiredViews.add(unitNameInput);
        requiredViews.add(idCardInput);
        requiredViews.add(nameInput);
        requiredViews.add(cylxText);
        requiredViews.add(jyzsText);
        requiredViews.add(submitTimeText);
        requiredViews.add(rylbText);
    }

    /**
     * <p>提交申报</p>
     */
    private void submitApplication() {
        // Queued on the single-thread executor, so the submit request runs only after any earlier
        // option-list fetches finish.
        executor.execute(new ShebaoShengbaoRequestRunnable(this));
    }

    /**
     * <p>用所选代码构建提交的申报数据</p>
     */
    final ShebaoDetailBean buildSubmitBean() {
        // Sends the selected codes rather than the displayed names; compare buildDisplayBean,
        // which reads the visible text.
        ShebaoDetailBean bean = new ShebaoDetailBean();
        if (detailBean != null) {
            bean.setNm(detailBean.getNm());
        } else {
            // A new application sends an empty nm, while an edit reuses the record's number.
            bean.setNm("");
        }
        bean.setDwqc(unitNameInput.getText().toString());
        bean.setJgdm(orgCodeInput.getText().toString());
        bean.setCylx(cylxCode);
        bean.setJyzs(jyzsCode);
        // Removes the dots added for display, restoring the compact clsj form.
        bean.setClsj(submitTimeText.getText().toString().replace(".", ""));
        bean.setSfz(idCardInput.getText().toString());
        bean.setXm(nameInput.getText().toString());
        bean.setRylb(rylbCode);
        bean.setIscbm(contributionFlag);
        bean.setIsyj(paymentFlag);
        bean.setIsshus(declarationFlag);
        return bean;
    }

    /**
     * <p>用界面显示的文本构建申报数据</p>
     */
    final ShebaoDetailBean buildDisplayBean() {
        // Fills every field from the visible labels; nm stays unset for a new application, and
        // sbyq and sbyz are set to empty strings.
        ShebaoDetailBean bean = new ShebaoDetailBean();
        if (detailBean != null) {
            bean.setNm(detailBean.getNm());
        }
        bean.setDwqc(unitNameInput.getText().toString());
        bean.setJgdm(orgCodeInput.getText().toString());
        bean.setCylx(cylxText.getText().toString());
        bean.setJyzs(jyzsText.getText().toString());
        bean.setClsj(submitTimeText.getText().toString().replace(".", ""));
        bean.setSfz(idCardInput.getText().toString());
        bean.setXm(nameInput.getText().toString());
        bean.setRylb(rylbText.getText().toString());
        bean.setSbyq("");
        bean.setSbyz("");
        return bean;
    }

    /**
     * <p>打开裁剪界面</p>
     */
    public void startImageCrop(Uri uri) {
        // Opens the system crop screen and waits for request code 106, which onActivityResult
        // forwards to handleCropResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        // The 1:1.5 aspect ratio matches the 200x300 output size requested just below.
        intent.putExtra("aspectY", 1.5);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 300);
        // return-data asks for the cropped bitmap inside the result extras, which handleCropResult
        // reads from the "data" key.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 106);
    }

    /**
     * <p>显示接口返回的提示信息</p>
     */
    @Override
    protected void onDataFailed(Object data) {
        // Shows the failure payload's toString() as a toast, so the payload must be non-null.
        ToastUtils.showText(ShebaoShengbaoActivity.this, data.toString());
    }

    /**
     * <p>记录申报编号并弹出区域提示</p>
     */
    @Override
    protected void onDataLoaded(Object data) {
        // The payload must be a String, because it is cast to one and stored as the application
        // number.
        applyNo = (String) data;
        applyMode = 1;
        submitted = true;
        hideKeyboard();
        // Shows the same region tip as the top bar; jyzsName must be set by this point.
        String tip = getRegionTip(jyzsName);
        new PromptDialogBuilder(this).setMessage(tip)
                .setButton("确定", new ShebaoShengbaoDialogListener(this)).show();
        // Runs on a new thread of its own rather than the executor, right after the dialog is
        // shown.
        new Thread(new ShebaoShengbaoSubmitRunnable(this)).start();
    }

    @Override
    protected String getTitleText() {
        return "在线申请";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 105 is a gallery pick and 110 a camera shot, and both lead into the crop screen; 106 is
        // the crop result. Every request code is also passed on to super.
        switch (requestCode) {
            case 105:   //通过相册获得图片
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectImage = data.getData();
                    // 调用系统开启剪辑
                    startImageCrop(selectImage);
                }
                break;
            case 110:  //通过拍照获得图片
                if (resultCode == Activity.RESULT_OK) {
                    // A camera shot is cropped only after its compressed copy is written; on
                    // failure both files are deleted and a toast is shown.
                    if (compressCapturedPhoto()) {
                        startImageCrop(captureUri);
                    } else {
                        // 拍照失败，删除所有被操作的文件
                        if (cropOutputUri != null) {
                            deleteUriFile(cropOutputUri);
                        }
                        if (captureUri != null) {
                            deleteUriFile(captureUri);
                        }
                        ToastUtils.showText(ShebaoShengbaoActivity.this, "拍照失败");
                    }
                } else {
                    // 拍照失败或取消，删除所有被操作的文件
                    if (cropOutputUri != null) {
                        deleteUriFile(cropOutputUri);
                    }
                    if (captureUri != null) {
                        deleteUriFile(captureUri);
                    }
                    ToastUtils.showText(ShebaoShengbaoActivity.this, "拍照失败");
                }
                break;
            case 106:   //裁剪图片返回
                // A cancelled crop can deliver null data, which is skipped.
                if (data != null) {
                    handleCropResult(data);
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * <p>各项点击事件</p>
     */
    @Override
    @OnClick({R.id.btn_jigou_add, R.id.tv_shebao_cylx, R.id.btn_next, R.id.tv_shebao_jyzs,
            R.id.tv_shebao_rylb, R.id.tv_shebao_clsj})
    public void onClick(View v) {
        // btn_jigou_add is bound by the annotation but has no case, so it falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_next: //提交按钮
                // When validation fails, the message is chosen in order: first a missing
                // contribution check outside 慈溪 and 宁海, then a missing declaration check, and
                // otherwise a generic incomplete-form message.
                if (validateForm()) {
                    submitApplication();
                } else if (!contributionCheck.isChecked() && jyzsName != null && !jyzsName.contains("慈溪")
                        && !jyzsName.contains("宁海")) {
                    ToastUtils.showText(this, "您未满足连续参保满12个月条件，不符合申报条件");
                } else if (!declarationCheck.isChecked()) {
                    ToastUtils.showText(this, "请先勾选本人承诺以上信息真实无误，再提交");
                } else {
                    ToastUtils.showText(this, "请填写完整");
                }
                break;
            // Each picker opens anchored to the bottom of the scroll view, then hides the
            // navigation bar and the keyboard so the popup is not covered.
            case R.id.tv_shebao_cylx:
                //弹出选择框
                pickerPopup = new WheelPickerPopup(ShebaoShengbaoActivity.this, pickerHandler, requestRylb, cylxPickerType, cylxOptions, null,
                        cylxName, null, cylxKeys, null);
                pickerPopup.showAtLocation((View) findViewById(R.id.sv_shebao), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                pickerPopup.setOutsideTouchable(true);
                hideSystemUi();
                hideKeyboard();
                break;
            case R.id.tv_shebao_rylb:
                pickerPopup = new WheelPickerPopup(ShebaoShengbaoActivity.this, pickerHandler, requestCylx, cylxPickerType, rylbOptions, null,
                        rylbName, null, rylbKeys, null);
                pickerPopup.showAtLocation((View) findViewById(R.id.sv_shebao), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                pickerPopup.setOutsideTouchable(true);
                hideSystemUi();
                hideKeyboard();
                break;
            case R.id.tv_shebao_clsj:
                // The date popup receives today's date (sysDate), which initDateRange must have
                // set beforehand.
                datePopup = new DatePickerPopup(ShebaoShengbaoActivity.this, pickerHandler, datePickerType, cylxPickerType, sysDate);
                datePopup.showAtLocation((View) findViewById(R.id.sv_shebao), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                datePopup.setOutsideTouchable(true);
                hideSystemUi();
                hideKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are injected before registerEditViews collects them, and the
        // executor exists before initLoadData queues tasks on it.
        super.onCreate(savedInstanceState);
        activityTracker = AppManager.getInstance();
        activityTracker.addActivity(this);
        setContentView(R.layout.activity_shebao_shengbao);
        ViewUtils.inject(this);
        // 单线程线程池，用于请求数据
        executor = Executors.newSingleThreadExecutor();
        registerEditViews();
        // A "from" value of "1" means the screen was opened from the application records and shows
        // them read-only.
        fromSource = getIntent().getStringExtra("from");
        jyzsCode = getIntent().getStringExtra("selectJyzsCode");
        jyzsName = getIntent().getStringExtra("selectJyzsName");
        // 从申请记录进入
        if (fromSource != null && fromSource.equals("1")) {
            setTitleText("查看申报详情");
        } else {  //不是从申请记录进入
            setTitleText("在线申请");
        }
        // detailBean is read before initLoadData runs, so rylb options built synchronously there
        // can match the saved code, while fillFormFromDetail sets rylbText directly from the code.
        detailBean = (ShebaoDetailBean) getIntent().getSerializableExtra(
                "data");
        initLoadData();
        initDateRange();
        bindCheckListeners();
        //从申请记录进入
        if (detailBean != null) {
            // Edit mode reuses the record's number as the application number.
            applyMode = 2; //修改模式
            //申请编号
            applyNo = detailBean.getNm();
            loadShebaoDetail();
            fillFormFromDetail();
        }
        // Runs last so that the read-only or editable state applies to fields already filled in.
        onLoadMore();
    }

    @Override
    protected void onDestroy() {
        // shutdown lets queued tasks finish but rejects new ones, which is why loadSubRegions
        // checks isShutdown first.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * <p>申报条件</p>
     */
    private boolean validateForm() {
        // Every required view must be non-empty. On top of that, the declaration box must be
        // checked; the contribution box must be checked unless the region is 慈溪 or 宁海; and when
        // cylx reads "企业" the org code must be filled. It returns false at the first failing view.
        // An empty requiredViews list passes.
        boolean isCompleted = true;
        for (int i = 0; i < requiredViews.size(); i++) {
            // Every condition other than hasInput is the same on each pass, so the loop fails at
            // the first empty view or on the first pass if any checkbox, region or org-code rule
            // fails.
            boolean hasInput = !requiredViews.get(i).getText().toString().equals("");
            //declarationCheck为本人承诺选择框，须勾选才可提交
            if (hasInput && declarationCheck.isChecked() && (contributionCheck.isChecked() ||
                    jyzsName != null && (jyzsName.contains("慈溪") || jyzsName.contains("宁海")))
                    && (!cylxText.getText().toString().equals("企业")
                    || (!orgCodeInput.getText().toString().isEmpty()))) {
                isCompleted = true;
            } else {
                return false;
            }
        }
        return isCompleted;
    }

    /**
     * 隐藏系统导航栏
     */
    private void hideSystemUi() {
        // Sets only the hide-navigation flag, replacing any other visibility flags;
        // restoreSystemUi reverses it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
