/*
 * Collects a newspaper subscriber's name, address, mobile, landline and district, prefilled from a
 * cached JSON record, and posts it to the server. onCreate calls initViews, which first builds the
 * fixed city and district lists through initAreaData and then fills the fields through
 * loadPersonInfo. The save button leads to saveInfo, which validates the input and calls
 * submitBookUser. savePersonInfo rewrites the cache and then posts whatSaved to handler, and
 * sendRefreshMessage posts whatRequestBookUser. finishWithSuccess returns result 100, which the
 * pre-pay screen treats as a request to reload the person info.
 */
package com.obrenia.yongpai.activity.ordernewspaper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrenia.yongpai.activity.BaseActivity;
import com.obrenia.yongpai.bean.ordernewspaper.OrdernewspaperPersonBean;
import com.obrenia.yongpai.beanJson.ordernewspaper.OrdernewspaperPersonJson;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.obrenia.yongpai.util.ToastUtils;
import com.obrenia.yongpai.widget.WheelPickerPopup;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import io.dcloud.H55BDF6BE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订阅报纸-个人信息
 */
public class OrderNewspaperPersonActivity extends BaseActivity {
    /**
     * Message codes for handler: whatRequestBookUser is posted by sendRefreshMessage and whatSaved
     * by savePersonInfo.
     */
    private final int whatRequestBookUser = 1;
    private final int whatTwo = 2;
    private final int whatThree = 3;
    private final int whatSaved = 4;
    private final int whatFive = 5;

    private EditText nameEdit = null;
    private EditText addressEdit = null;
    private EditText mobileEdit = null;
    private EditText phoneEdit = null;

    private LinearLayout areaLayout = null;
    private TextView areaText = null;
    private Button saveButton = null;

    /**
     * areaLists.get(i) holds the districts of cityList.get(i), and only index 0 is filled.
     * cityKeys and areaKeys map "key" (the id) and "value" (the label) to the field read from each
     * item map. Both point to the same field, so an item's id and label are the same string.
     */
    List<Map<String, Object>> cityList = new ArrayList<Map<String, Object>>();
    List<List<Map<String, Object>>> areaLists = new ArrayList<List<Map<String, Object>>>();
    Map<String, Object> cityKeys = new HashMap<String, Object>();
    Map<String, Object> areaKeys = new HashMap<String, Object>();

    WheelPickerPopup picker;
    /**
     * cityName and areaName hold the current selection, and areaName is what submitBookUser sends
     * as the "city" parameter.
     */
    String cityName;
    String areaName;

    /**
     * Window UI flags captured in onCreate for restoreSystemBars to put back; the value stays 0 on
     * SDK versions below Honeycomb.
     */
    private int systemUiVisibility = 0;

    private OrdernewspaperPersonBean personBean=null;

    Handler handler = new PersonActivityHandler(this);

    /**
     * Caches the response's data part as JSON under "get_orderpaper_person_info", the same key
     * read by loadPersonInfo here and by the pre-pay screen. It is written before whatSaved is
     * posted, so anything reading the cache after the message sees the new values.
     */
    void savePersonInfo(OrdernewspaperPersonJson personJson) {
        Gson gson = new Gson();
        prefs.put("get_orderpaper_person_info", gson.toJson(personJson.getData()));
        Message message = new Message();
        message.what = whatSaved;
        handler.sendMessage(message);
    }

    /**
     * 城市改变
     */
    private void selectCity(String cityValue) {
        // Looks the value up among the district names of the only city. On a match it sets both
        // the id and the label. If nothing matches, the first-district defaults from initAreaData
        // stay in place, so an unknown cached value still leaves a district to submit.
        List<Map<String, Object>> map = areaLists.get(0);
        for (Map<String, Object> temp : map) {
            if (cityValue.equals(temp.get((String) areaKeys.get("key")))) {
                areaName = (String) temp.get((String) areaKeys.get("key"));
                areaText.setText((String) temp.get((String) areaKeys.get("value")));
                break;
            }
        }
    }

    /**
     * Stores the city and district ids but shows only the district label. The city label is not
     * shown anywhere.
     */
    final void setAreaSelection(String city, String cityLabel, String area, String areaLabel) {
        this.cityName = city;
        this.areaName = area;
        this.areaText.setText(areaLabel);
    }


    /**
     * 个人信息提交
     */
    private void submitBookUser(String name, String mobile, String phone, String cityname, String address) {
        // The signature covers only token, userid, mobile and globalDateitem, because name, phone,
        // city and address are added after signParams runs. Moving a put above the sign line would
        // change the signature the server checks. globalDateitem falls back to the device clock in
        // milliseconds when no server_time is cached.
        final Map<String, String> parameterMap = new HashMap<String, String>();
        parameterMap.put("token", prefs.getString("token", ""));
        parameterMap.put("userid", prefs.getString("user_id", ""));
        parameterMap.put("mobile", mobile);
        parameterMap.put("globalDateitem", prefs.getString("server_time", "" + System.currentTimeMillis()));
        String sign = SystemUtils.signParams(parameterMap);
        parameterMap.put("sign", sign);
        parameterMap.put("name", name);
        parameterMap.put("phone", phone);
        parameterMap.put("city", cityname);
        parameterMap.put("address", address);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/app_api/yh/save_book_user",
                HttpHelper.buildParams(parameterMap), new PersonSubmitCallback(this));
    }

    final void finishWithSuccess() {
        // Result code 100 is the value the pre-pay screen's onActivityResult checks for
        // personRequestCode before it reloads the cached person info.
        new Intent();
        setResult(100);
        finish();
    }




    private void initViews() {
        // This must run before the label is set, because the default text reads
        // areaLists.get(0).get(0).
        initAreaData();
        this.areaLayout = (LinearLayout) this.findViewById(R.id.ll_person_area);
        this.areaText = (TextView) this.findViewById(R.id.tv_person_area);
        areaText.setText((String) areaLists.get(0).get(0).get("areaname"));
        this.addressEdit = (EditText) this.findViewById(R.id.et_person_address);
        this.nameEdit = (EditText) this.findViewById(R.id.et_person_name);
        this.mobileEdit = (EditText) this.findViewById(R.id.et_person_mobile);
        this.phoneEdit = (EditText) this.findViewById(R.id.et_person_phone);

        this.saveButton = (Button) this.findViewById(R.id.btn_person_save);
        saveButton.setOnClickListener(new PersonSelectClickListener(this));
        areaLayout.setOnClickListener(new PersonPopupClickListener(this));

        // This runs last, because it writes into the EditTexts and the area label found above.
        loadPersonInfo();
    }


    //初始化城市数据
    private void initAreaData(){
        // Builds one city with eleven districts. The picker and selectCity read these lists
        // through cityKeys and areaKeys.
        Map<String, Object> cityItem1 = new HashMap<String, Object>();
        cityItem1.put("cityname", "宁波市");
        cityList.add(cityItem1);

        cityKeys.put("key", "cityname");
        cityKeys.put("value", "cityname");

        List<Map<String, Object>> area = new ArrayList<Map<String, Object>>();
        Map<String, Object> areaItem1 = new HashMap<String, Object>();
        areaItem1.put("areaname", "海曙区");
        area.add(areaItem1);
        Map<String, Object> areaItem2 = new HashMap<String, Object>();
        areaItem2.put("areaname", "江东区");
        area.add(areaItem2);
        Map<String, Object> areaItem3 = new HashMap<String, Object>();
        areaItem3.put("areaname", "江北区");
        area.add(areaItem3);
        Map<String, Object> areaItem4 = new HashMap<String, Object>();
        areaItem4.put("areaname", "北仑区");
        area.add(areaItem4);
        Map<String, Object> areaItem5 = new HashMap<String, Object>();
        areaItem5.put("areaname", "镇海区");
        area.add(areaItem5);
        Map<String, Object> areaItem6 = new HashMap<String, Object>();
        areaItem6.put("areaname", "鄞州区");
        area.add(areaItem6);
        Map<String, Object> areaItem7 = new HashMap<String, Object>();
        areaItem7.put("areaname", "象山县");
        area.add(areaItem7);
        Map<String, Object> areaItem8 = new HashMap<String, Object>();
        areaItem8.put("areaname", "宁海县");
        area.add(areaItem8);

        Map<String, Object> areaItem9 = new HashMap<String, Object>();
        areaItem9.put("areaname", "余姚市");
        area.add(areaItem9);
        Map<String, Object> areaItem10 = new HashMap<String, Object>();
        areaItem10.put("areaname", "慈溪市");
        area.add(areaItem10);
        Map<String, Object> areaItem11 = new HashMap<String, Object>();
        areaItem11.put("areaname", "奉化市");
        area.add(areaItem11);
        areaLists.add(area);

        areaKeys.put("key", "areaname");
        areaKeys.put("value", "areaname");
        // The first city and its first district are selected by default, so a save without opening
        // the picker still sends a district.
        cityName = (String) cityList.get(0).get((String) cityKeys.get("key"));
        areaName = (String) areaLists.get(0).get(0).get((String) areaKeys.get("key"));
    }

    final void sendRefreshMessage() {
        Message message = new Message();
        message.what = whatRequestBookUser;
        handler.sendMessage(message);
    }

    /**
     * Name and address are required, and so is at least one of mobile and phone. Lengths are
     * checked without trimming, so spaces count as input. For example, name "A", address "B" and
     * both numbers empty show the incomplete-info toast and send no request.
     */
    final void saveInfo () {
        String address = addressEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        boolean fault = false;
        if (address.length() == 0 || name.length() == 0) {
            if (address.length() == 0) {
                // When both required fields are empty, only the address field is marked, because
                // the else-if is then skipped.
                this.addressEdit.setFocusable(true);
            } else if (name.length() == 0) {
                this.nameEdit.setFocusable(true);
            }
            ToastUtils.showText(this, "个人信息不完整，请补充");
            fault = true;
        }
        if (!fault) {
            if (mobile.length() == 0 && phone.length() == 0) {
                ToastUtils.showText(this, "个人信息不完整，请补充");
            } else {
                submitBookUser(name, mobile, phone, areaName, address);
            }
        }
    }

    /**
     * 读取个人信息
     */
    final void requestBookUser() {
        // Reads the server's copy of the person record with just token and userId; the reply goes
        // to PersonListCallback.
        RequestParams params = new RequestParams("UTF-8");
        // 添加提交参数
        params.addBodyParameter("token", prefs.getString("token", ""));
        params.addBodyParameter("userId", prefs.getString("user_id", ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/app_api/yh/get_book_user", params,
                new PersonListCallback(this));
    }

    /**
     * 读取个人信息
     */
    private void loadPersonInfo() {
        Gson gson = new Gson();
        // An empty cache leaves every field blank and the default district in place. selectCity
        // runs first, so the district label matches the cached city field.
        String json = prefs.getString("get_orderpaper_person_info", "");
        if (json != null && json.length() > 0) {
            OrdernewspaperPersonBean bean = (OrdernewspaperPersonBean) gson.fromJson(json, new PersonBeanTypeToken(this).getType());
            personBean = bean;
            if (personBean != null) {
                selectCity(bean.getCity());
                addressEdit.setText(bean.getAddress());
                nameEdit.setText(bean.getName());
                mobileEdit.setText(bean.getMobile());
                phoneEdit.setText(bean.getPhone());
            }
        }
    }

    final void hideSystemBars(){
        // Any exception from the window call is printed and swallowed, so a failure leaves the
        // bars as they were.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void restoreSystemBars () {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                // Puts back the flags recorded in onCreate, which undoes hideSystemBars.
                getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View createRightButton() {
        // The title bar gets no right-hand button on this screen.
        return null;
    }

    @Override
    protected String getTitleText() {
        return "个人信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_newspaper_person);
        initViews();
        // The flags are captured after setContentView and initViews, before any hideSystemBars
        // call, so restoreSystemBars returns the window to its initial state.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        }
    }
}
