/*
 * Wraps a SOAP job-service backend and two plain HTTP endpoints behind callback-style methods, and
 * uses a local database as a cache for code tables. Each SOAP method builds a TZM request XML
 * string and sends it through callSoap. It hands the raw reply to a parse method, which cuts out
 * the text from "<TZM>" to a semicolon and walks it with an XmlPullParser into beans or an
 * ApiResult. The lookup methods for areas, cylx codes, jigou lists and gongzhong lists read the
 * DbUtils cache first, and only call the service and save what they parse when the cache comes
 * back null or empty. Methods that use callSoap block on the network and then run their callback
 * on the same thread, while the two HTTP methods pass their responses to callback classes built
 * with this instance.
 */
package com.obrenia.yongpai.JobPart.Apis;

import android.content.Context;
import android.util.Log;

import com.obrenia.yongpai.JobPart.bean.AreaBean;
import com.obrenia.yongpai.JobPart.bean.CylxBean;
import com.obrenia.yongpai.JobPart.bean.GanweiDetailBean;
import com.obrenia.yongpai.JobPart.bean.GongZhongBean;
import com.obrenia.yongpai.JobPart.bean.JigouBean;
import com.obrenia.yongpai.JobPart.bean.ShebaoDetailBean;
import com.obrenia.yongpai.JobPart.bean.UserInfoBean;
import com.obrenia.yongpai.util.DbManager;
import com.obrenia.yongpai.util.HttpHelper;
import com.obrenia.yongpai.util.PrefsHelper;
import com.obrenia.yongpai.util.SystemUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no per-request state: its three fields are set once in the constructor and shared by every
 * method, so one instance can serve successive calls.
 */
public class JobApis {

    /**
     * queryGanwei turns these into the LX value of its request: GW and GR both send "GR", while DQ
     * and ZZ send their own names.
     */
    public enum QUERY_TYPE {
        GW,
        GR,
        DQ,
        ZZ
    }

    /**
     * Source of the stored user_id read by getUserId, and of the server_time value used when
     * signing in submitSubsidy.
     */
    private PrefsHelper prefs;
    /**
     * Local database that caches AreaBean, CylxBean, JigouBean and GongZhongBean rows, so repeat
     * lookups skip the SOAP service.
     */
    private DbUtils dbUtils;
    /**
     * Client for the two plain HTTP POST endpoints; the SOAP calls go through ksoap2 instead and
     * do not use it.
     */
    protected HttpUtils httpUtils;

    public JobApis(Context context) {
        this.dbUtils = DbManager.getDbUtils(context);
        this.prefs = PrefsHelper.getInstance(context);
        // In xUtils the first argument is the connection timeout in milliseconds and the second is
        // the user agent string, here built from the context.
        this.httpUtils = new HttpUtils(8000, SystemUtils.getSystemInfo(context));
    }

    /**
     * Returns the empty string when no user_id has been stored, so requests then send an empty
     * user id instead of failing here.
     */
    private String getUserId() {
        return prefs.getString("user_id", "");
    }

    // Escapes a value for use as element text in the request XML
    private static String escapeXml(Object value) {
        // Null becomes an empty string and any other object goes through String.valueOf. Each of
        // the five characters XML reserves is then replaced by its entity, so Tom & "Jerry"
        // becomes Tom &amp; &quot;Jerry&quot;. Request methods pass caller values through here
        // before splicing them between tags, so such characters in a value stay text instead of
        // ending or opening an element.
        String text = value == null ? "" : String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    // Sends the request XML to the SOAP service; returns "error" on any failure
    private String callSoap(String cs) {
        String resXml;
        try {
            String nameSpace = "http://ws.example/";
            String methodName = "tzc_sys_api";
            String url = "http://soa.example/lemis/wservice/WssJy";
            // The request is a SoapObject named tzc_sys_api with two properties, id and cs. The cs
            // property carries the whole TZM XML as a single string value.
            SoapObject soapReq = new SoapObject(nameSpace, methodName);
            soapReq.addProperty("id", "XML※YOUR_ACCOUNT_ID※YOUR_SECRET_KEY");
            soapReq.addProperty("cs", cs);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.bodyOut = soapReq;
            // The ksoap2 dotNet flag selects .NET-style encoding of the request properties, which
            // shapes what the server receives.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapReq);
            AndroidHttpTransport transport = new AndroidHttpTransport(url);
            transport.debug = true;
            // The call blocks until the reply arrives or the transport fails. On Android a network
            // call from the main thread throws, and this method turns that into "error", so
            // callers need a background thread.
            transport.call(nameSpace + methodName, envelope);
            // The result is the toString of the response body, not bare XML, which is why every
            // parser first cuts out the part from "<TZM>" to a semicolon.
            resXml = envelope.bodyIn.toString().trim();
        } catch (SoapFault e) {
            e.printStackTrace();
            // Only getAllGongZhongs compares against this literal. Everywhere else "error" simply
            // contains no "<TZM>" and fails inside the parser.
            resXml = "error";
        } catch (Exception e) {
            e.printStackTrace();
            resXml = "error";
        }
        return resXml;
    }

    /**
     * Stamps each bean with parentCode before saving it, so that
     * loadGongZhongsByParent(parentCode) finds these rows on the next lookup. A failed save is
     * printed and skipped, and the loop continues with the next bean.
     */
    private void saveGongZhongsWithParent(String parentCode, List<GongZhongBean> gongZhongs) {
        for (int i = 0; i < gongZhongs.size(); i++) {
            GongZhongBean gongZhong = gongZhongs.get(i);
            gongZhong.setParentcode(parentCode);
            try {
                dbUtils.save(gongZhong);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves beans with whatever parent code they already carry. getAllGongZhongs uses it for rows
     * parsed without a parent, and later reads them back with a null parent code.
     */
    private void saveGongZhongs(List<GongZhongBean> gongZhongs) {
        for (int i = 0; i < gongZhongs.size(); i++) {
            GongZhongBean gongZhong = gongZhongs.get(i);
            try {
                dbUtils.save(gongZhong);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns every cached AreaBean row, or the empty list made above if the query throws. Callers
     * treat a null result and an empty one alike, as a cache miss.
     */
    private List<AreaBean> loadAreas() {
        List<AreaBean> areas = new ArrayList<>();
        try {
            areas = dbUtils.findAll(Selector.from(AreaBean.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return areas;
    }

    /**
     * Reads each SJ record's AAA102 text as the code and its AAA103 text as the name, and emits
     * one AreaBean per closing SJ tag. Any exception, including a failed cut, yields null rather
     * than a partial list.
     */
    private List<AreaBean> parseAreas(String resXml) {
        List<AreaBean> areas = null;
        try {
            // The cut runs from the first "<TZM>" to the first semicolon. For the "error" reply
            // both indexOf calls return -1, substring(-1, -1) throws, and the method returns null.
            String tzm = resXml.substring(resXml.indexOf("<TZM>"), resXml.indexOf(";"));
            areas = new ArrayList<>();
            String code = "";
            String name = "";
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(tzm));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text events, but it is only compared under START_TAG and
                // END_TAG, where a name is present.
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // nextText consumes the element's text and its end tag, so the END_TAG
                        // branch below only sees container tags such as SJ.
                        if ("AAA102".equals(nodeName)) {
                            code = parser.nextText();
                        } else if ("AAA103".equals(nodeName)) {
                            name = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only the closing SJ tag creates a bean, using the code and name read
                        // most recently.
                        if ("SJ".equals(nodeName)) {
                            AreaBean area = new AreaBean();
                            area.setCode(code);
                            area.setName(name);
                            areas.add(area);
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            areas = null;
        }
        return areas;
    }

    /**
     * A null parentCode leaves each bean's own parent code as parsed. getJigous always passes a
     * non-null code, using "" for the top level, so its saved rows can be found again by
     * loadJigousByParent. A failed save is printed, and the remaining beans still save.
     */
    private void saveJigousWithParent(String parentCode, List<JigouBean> jigous) {
        for (int i = 0; i < jigous.size(); i++) {
            JigouBean jigou = jigous.get(i);
            if (parentCode != null) {
                jigou.setParentCode(parentCode);
            }
            try {
                dbUtils.save(jigou);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the whole list in one saveAll call. A DbException is printed and not passed on, and
     * getAreas still returns the parsed list to its caller.
     */
    private void saveAreas(List<AreaBean> areas) {
        try {
            dbUtils.saveAll(areas);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadAreas for CylxBean rows: the whole table, or the empty list if the query
     * throws.
     */
    private List<CylxBean> loadCylxs() {
        List<CylxBean> cylxs = new ArrayList<>();
        try {
            cylxs = dbUtils.findAll(Selector.from(CylxBean.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cylxs;
    }

    /**
     * Like parseAreas, but also reads XJS as a count for each record, and builds GongZhongBean
     * objects using the name as the title.
     */
    private List<GongZhongBean> parseGongZhongs(String resXml) {
        List<GongZhongBean> gongZhongs = null;
        try {
            String tzm = resXml.substring(resXml.indexOf("<TZM>"), resXml.indexOf(";"));
            gongZhongs = new ArrayList<>();
            String code = "";
            String name = "";
            String count = "";
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(tzm));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("AAA102".equals(nodeName)) {
                            code = parser.nextText();
                        } else if ("AAA103".equals(nodeName)) {
                            name = parser.nextText();
                        } else if ("XJS".equals(nodeName)) {
                            count = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("SJ".equals(nodeName)) {
                            GongZhongBean gongZhong = new GongZhongBean();
                            gongZhong.setCode(code);
                            gongZhong.setTitle(name);
                            // XJS must hold an integer. An empty or missing count makes
                            // Integer.parseInt throw, and the catch then discards every record and
                            // returns null.
                            gongZhong.setCount(Integer.parseInt(count));
                            gongZhongs.add(gongZhong);
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            gongZhongs = null;
        }
        return gongZhongs;
    }

    /**
     * Whole-list save for getCylxs; a DbException is only printed.
     */
    private void saveCylxs(List<CylxBean> cylxs) {
        try {
            dbUtils.saveAll(cylxs);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills an ApiResult from FHM (code), FHSM (message) and NR (data), wherever these appear in
     * the cut XML. The cut ends at the last semicolon, so semicolons inside the XML, such as those
     * ending entities, stay in the parsed text.
     */
    private ApiResult<String> parseStringResult(String resXml) {
        ApiResult<String> apiResult = new ApiResult<>();
        try {
            int index = resXml.indexOf("<TZM>");
            int endIndex = resXml.lastIndexOf(";");
            // With no "<TZM>" and no semicolon, both indices are -1 and this branch sets code -1
            // with a fixed message. A reply that has a semicolon but no "<TZM>" passes this test,
            // throws in substring instead, and lands in the catch.
            if (endIndex > index) {
                String tzm = resXml.substring(index, endIndex);
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(tzm));
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // nodeName is never null under START_TAG; a string switch on null
                            // would throw.
                            switch (nodeName) {
                                case "FHM":
                                    String code = parser.nextText();
                                    // An empty FHM leaves the code at ApiResult's own default. A
                                    // non-numeric FHM throws, and the catch sets code -1 with the
                                    // exception text.
                                    if (!code.isEmpty()) {
                                        apiResult.setCode(Integer.parseInt(code));
                                    }
                                    break;
                                case "FHSM":
                                    apiResult.setMessage(parser.nextText());
                                    break;
                                case "NR":
                                    apiResult.setData(parser.nextText());
                                    break;
                            }
                            break;
                    }
                    eventType = parser.next();
                }
            } else {
                apiResult.setMessage("网络异常");
                apiResult.setCode(-1);
            }
        } catch (Exception e) {
            // Any parse error reports code -1 with the exception's text as the message, and leaves
            // data unset.
            e.printStackTrace();
            apiResult.setCode(-1);
            apiResult.setMessage(e.toString());
        }
        return apiResult;
    }

    /**
     * Builds one GanweiDetailBean per SJ record, mapping each known tag to one setter, and also
     * picks up FHM and FHSM. On success data is the list, which may be empty; on a missing cut or
     * any exception, data stays unset and code is -1.
     */
    private ApiResult<List<GanweiDetailBean>> parseGanweiDetails(String resXml) {
        ApiResult<List<GanweiDetailBean>> apiResult = new ApiResult<>();
        try {
            int index = resXml.indexOf("<TZM>");
            int endIndex = resXml.lastIndexOf(";");
            if (endIndex > index) {
                String tzm = resXml.substring(index, endIndex);
                List<GanweiDetailBean> ganweiDetails = new ArrayList<>();
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(tzm));
                int eventType = parser.getEventType();
                GanweiDetailBean ganweiDetail = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            switch (nodeName) {
                                case "FHM":
                                    String code = parser.nextText();
                                    if (!code.isEmpty()) {
                                        apiResult.setCode(Integer.parseInt(code));
                                    }
                                    break;
                                case "FHSM":
                                    apiResult.setMessage(parser.nextText());
                                    break;
                                // R0007 opens a new bean, so it must come first in each record.
                                // Any mapped field tag met while no bean is open calls a setter on
                                // null, the whole parse falls into the catch, and the caller gets
                                // code -1.
                                case "R0007":
                                    ganweiDetail = new GanweiDetailBean();
                                    ganweiDetail.setXxbh(parser.nextText());
                                    break;
                                case "ACA111X0":
                                    ganweiDetail.setZpgw(parser.nextText());
                                    break;
                                case "ACB216":
                                    ganweiDetail.setGwms(parser.nextText());
                                    break;
                                case "ACB217X0":
                                    ganweiDetail.setZydq(parser.nextText());
                                    break;
                                case "AAB020X0":
                                    ganweiDetail.setJjlx(parser.nextText());
                                    break;
                                case "CCB008X0":
                                    ganweiDetail.setGzbc(parser.nextText());
                                    break;
                                case "AAC048X0":
                                    ganweiDetail.setYgxs(parser.nextText());
                                    break;
                                case "AAB022X0":
                                    ganweiDetail.setHyfl(parser.nextText());
                                    break;
                                case "BAC299X0":
                                    ganweiDetail.setRylb(parser.nextText());
                                    break;
                                case "ACB21F":
                                    ganweiDetail.setZprs(parser.nextText());
                                    break;
                                case "ACB21D":
                                    ganweiDetail.setZprsm(parser.nextText());
                                    break;
                                case "ACB21E":
                                    ganweiDetail.setZprsw(parser.nextText());
                                    break;
                                case "AAC011X0":
                                    ganweiDetail.setYqxl(parser.nextText());
                                    break;
                                case "AAC034":
                                    ganweiDetail.setSg(parser.nextText());
                                    break;
                                case "AAC036":
                                    ganweiDetail.setSlz(parser.nextText());
                                    break;
                                case "CAC001":
                                    ganweiDetail.setSly(parser.nextText());
                                    break;
                                case "ACB222":
                                    ganweiDetail.setNlxx(parser.nextText());
                                    break;
                                case "ACB221":
                                    ganweiDetail.setNlsx(parser.nextText());
                                    break;
                                case "ACB21I":
                                    ganweiDetail.setDyms(parser.nextText());
                                    break;
                                case "AAE017X0":
                                    ganweiDetail.setFbjg(parser.nextText());
                                    break;
                                case "CCB010":
                                    ganweiDetail.setXxqk(parser.nextText());
                                    break;
                                case "ACB228X0":
                                    ganweiDetail.setSsqk(parser.nextText());
                                    break;
                                case "ACB21K":
                                    ganweiDetail.setBz(parser.nextText());
                                    break;
                                case "AAE036":
                                    ganweiDetail.setCjsj(parser.nextText());
                                    break;
                                case "AAE031":
                                    ganweiDetail.setJzrq(parser.nextText());
                                    break;
                                case "AAE136":
                                    ganweiDetail.setGxsj(parser.nextText());
                                    break;
                                case "AAE004":
                                    ganweiDetail.setLxr(parser.nextText());
                                    break;
                                case "AAE005":
                                    ganweiDetail.setLxdh(parser.nextText());
                                    break;
                                case "ACB20C":
                                    ganweiDetail.setMsdd(parser.nextText());
                                    break;
                                case "ACB205":
                                    ganweiDetail.setFjjt(parser.nextText());
                                    break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // A record closes at its SJ end tag, and records without R0007 are
                            // dropped. Resetting the bean to null keeps one record's fields out of
                            // the next.
                            if ("SJ".equals(nodeName)) {
                                if (ganweiDetail != null) {
                                    ganweiDetails.add(ganweiDetail);
                                }
                                ganweiDetail = null;
                            }
                            break;
                    }
                    eventType = parser.next();
                }
                apiResult.setData(ganweiDetails);
            } else {
                apiResult.setMessage("网络异常");
                apiResult.setCode(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult.setCode(-1);
            apiResult.setMessage(e.toString());
        }
        return apiResult;
    }

    /**
     * Same structure as parseGanweiDetails for ShebaoDetailBean: BBC017 opens each record, so it
     * must precede the record's other mapped tags.
     */
    private ApiResult<List<ShebaoDetailBean>> parseShebaoDetails(String resXml) {
        ApiResult<List<ShebaoDetailBean>> apiResult = new ApiResult<>();
        try {
            int index = resXml.indexOf("<TZM>");
            int endIndex = resXml.lastIndexOf(";");
            if (endIndex > index) {
                String tzm = resXml.substring(index, endIndex);
                List<ShebaoDetailBean> shebaoDetails = new ArrayList<>();
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(tzm));
                int eventType = parser.getEventType();
                ShebaoDetailBean shebaoDetail = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            switch (nodeName) {
                                case "FHM":
                                    String code = parser.nextText();
                                    if (!code.isEmpty()) {
                                        apiResult.setCode(Integer.parseInt(code));
                                    }
                                    break;
                                case "FHSM":
                                    apiResult.setMessage(parser.nextText());
                                    break;
                                case "BBC017":
                                    shebaoDetail = new ShebaoDetailBean();
                                    shebaoDetail.setNm(parser.nextText());
                                    break;
                                case "AAE004":
                                    shebaoDetail.setDwqc(parser.nextText());
                                    break;
                                case "AAB003":
                                    shebaoDetail.setJgdm(parser.nextText());
                                    break;
                                case "R00046":
                                    shebaoDetail.setCylx(parser.nextText());
                                    break;
                                case "AAE006":
                                    shebaoDetail.setJyzs(parser.nextText());
                                    break;
                                case "R00048":
                                    shebaoDetail.setClsj(parser.nextText());
                                    break;
                                case "AAC002":
                                    shebaoDetail.setSfz(parser.nextText());
                                    break;
                                case "AAC003":
                                    shebaoDetail.setXm(parser.nextText());
                                    break;
                                case "R0004B":
                                    shebaoDetail.setRylb(parser.nextText());
                                    break;
                                case "R0004H":
                                    shebaoDetail.setSbyq(parser.nextText());
                                    break;
                                case "R0004J":
                                    shebaoDetail.setSbyz(parser.nextText());
                                    break;
                                case "SHZT":
                                    // SHZT is the one numeric field, so non-numeric text throws
                                    // and fails the whole parse with code -1.
                                    shebaoDetail.setShzt(Integer.parseInt(parser.nextText()));
                                    break;
                                case "SHSM":
                                    shebaoDetail.setShsm(parser.nextText());
                                    break;
                                case "SHRQ":
                                    shebaoDetail.setShrq(parser.nextText());
                                    break;
                                case "SHR":
                                    shebaoDetail.setShr(parser.nextText());
                                    break;
                                case "R0005P":
                                    shebaoDetail.setIscbm(parser.nextText());
                                    break;
                                case "R0005Q":
                                    shebaoDetail.setIsyj(parser.nextText());
                                    break;
                                case "R0005R":
                                    shebaoDetail.setIsshus(parser.nextText());
                                    break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("SJ".equals(nodeName)) {
                                if (shebaoDetail != null) {
                                    shebaoDetails.add(shebaoDetail);
                                }
                                shebaoDetail = null;
                            }
                            break;
                    }
                    eventType = parser.next();
                }
                apiResult.setData(shebaoDetails);
            } else {
                apiResult.setMessage("网络异常");
                apiResult.setCode(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult.setCode(-1);
            apiResult.setMessage(e.toString());
        }
        return apiResult;
    }

    /**
     * Reads FHM and FHSM like parseStringResult, and takes data from the NM or BBC017 text,
     * whichever appears last in the reply.
     */
    private ApiResult<String> parseNmResult(String resXml) {
        ApiResult<String> apiResult = new ApiResult<>();
        try {
            int index = resXml.indexOf("<TZM>");
            int endIndex = resXml.lastIndexOf(";");
            if (endIndex > index) {
                String tzm = resXml.substring(index, endIndex);
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(tzm));
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            switch (nodeName) {
                                case "FHM":
                                    String code = parser.nextText();
                                    if (!code.isEmpty()) {
                                        apiResult.setCode(Integer.parseInt(code));
                                    }
                                    break;
                                case "FHSM":
                                    apiResult.setMessage(parser.nextText());
                                    break;
                                case "NM":
                                    apiResult.setData(parser.nextText());
                                    break;
                                case "BBC017":
                                    apiResult.setData(parser.nextText());
                                    break;
                            }
                            break;
                    }
                    eventType = parser.next();
                }
            } else {
                apiResult.setMessage("网络异常");
                apiResult.setCode(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult.setMessage(e.toString());
        }
        return apiResult;
    }

    /**
     * Opens a JigouBean at BSC001 and sets its name from AAB300, and each closing SJ adds the open
     * bean. Data is set to the list, which may be empty, only when parsing completes.
     */
    private ApiResult<List<JigouBean>> parseJigous(String resXml) {
        ApiResult<List<JigouBean>> apiResult = new ApiResult<>();
        try {
            int index = resXml.indexOf("<TZM>");
            int endIndex = resXml.lastIndexOf(";");
            if (endIndex > index) {
                String tzm = resXml.substring(index, endIndex);
                List<JigouBean> jigous = new ArrayList<>();
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(tzm));
                int eventType = parser.getEventType();
                JigouBean jigou = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            switch (nodeName) {
                                case "FHM":
                                    String code = parser.nextText();
                                    if (!code.isEmpty()) {
                                        apiResult.setCode(Integer.parseInt(code));
                                    }
                                    break;
                                case "FHSM":
                                    apiResult.setMessage(parser.nextText());
                                    break;
                                case "BSC001":
                                    jigou = new JigouBean();
                                    jigou.setCode(parser.nextText());
                                    break;
                                case "AAB300":
                                    jigou.setName(parser.nextText());
                                    break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // END_TAG events always carry a name, so calling equals on it does not
                            // throw.
                            if (nodeName.equals("SJ")) {
                                if (jigou != null) {
                                    jigous.add(jigou);
                                }
                                jigou = null;
                            }
                            break;
                    }
                    eventType = parser.next();
                }
                apiResult.setData(jigous);
            } else {
                apiResult.setMessage("网络异常");
                apiResult.setCode(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult.setCode(-1);
            apiResult.setMessage(e.toString());
        }
        return apiResult;
    }

    /**
     * Same cut and walk as parseAreas, producing CylxBean objects; any failure returns null.
     */
    private List<CylxBean> parseCylxs(String resXml) {
        List<CylxBean> cylxs = null;
        try {
            String tzm = resXml.substring(resXml.indexOf("<TZM>"), resXml.indexOf(";"));
            cylxs = new ArrayList<>();
            String code = "";
            String name = "";
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(tzm));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("AAA102".equals(nodeName)) {
                            code = parser.nextText();
                        } else if ("AAA103".equals(nodeName)) {
                            name = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("SJ".equals(nodeName)) {
                            CylxBean area = new CylxBean();
                            area.setCode(code);
                            area.setName(name);
                            cylxs.add(area);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            cylxs = null;
        }
        return cylxs;
    }

    /**
     * Filters cached rows by the parentcode column. getJigous passes "" for the top level, which
     * matches the rows it saved with "" as their parent.
     */
    private List<JigouBean> loadJigousByParent(String parentCode) {
        List<JigouBean> jigous = new ArrayList<>();
        try {
            jigous = dbUtils.findAll(Selector.from(JigouBean.class).where("parentcode", "=", parentCode));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return jigous;
    }

    /**
     * Same filter for GongZhongBean rows; getAllGongZhongs calls it with null.
     */
    private List<GongZhongBean> loadGongZhongsByParent(String parentCode) {
        List<GongZhongBean> gongZhongs = new ArrayList<>();
        try {
            gongZhongs = dbUtils.findAll(Selector.from(GongZhongBean.class).where("parentcode", "=", parentCode));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return gongZhongs;
    }

    /**
     * Sends one ZYJS_WTZP_CX query and reports through callback before returning. Any FHM of zero
     * or more counts as success, even with an empty list, while a network failure reaches
     * onFailure with code -1 through the parser's no-"<TZM>" branch.
     */
    public void queryGanwei(QUERY_TYPE type, String key, int page, ApiCallback<List<GanweiDetailBean>> callback) {
        String lx = "";
        switch (type) {
            case DQ:
                lx = "DQ";
                break;
            case GR:
            case GW:
                lx = "GR";
                break;
            case ZZ:
                lx = "ZZ";
                break;
        }
        // For type GW, key a&b and page 2, the TZB part reads
        // <LX>GR</LX><HM>a&amp;b</HM><FY>2※20</FY>. A null key sends an empty HM.
        String body = new StringBuffer()
                .append("<TZM><TZH><FWM>ZYJS_WTZP_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH><TZB>")
                .append("<LX>").append(lx).append("</LX>")
                .append("<HM>").append(key != null ? escapeXml(key) : "").append("</HM>")
                .append("<FY>")
                .append(page)
                .append("※")
                .append(20)
                .append("</FY></TZB></TZM>")
                .toString();

        String resXml = callSoap(body);
        ApiResult<List<GanweiDetailBean>> result = parseGanweiDetails(resXml);
        if (result.getCode() >= 0) {
            callback.onSuccess(result.getData());
        } else {
            callback.onFailure(result.getCode(), result.getMessage());
        }
    }

    /**
     * Reads the CylxBean table, and only when it is null or empty requests the R00046 code table,
     * parses it and saves it. Success needs a non-empty list; otherwise the callback gets failure
     * code 0 with a fixed message.
     */
    public void getCylxs(ApiCallback<List<CylxBean>> callback) {
        List<CylxBean> cylxs = new ArrayList<>();
        cylxs = loadCylxs();
        if (cylxs == null || cylxs.size() == 0) {
            String body = "<TZM><TZH><FWM>DM_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH><TZB><DML>R00046</DML></TZB></TZM>";
            String resXml = callSoap(body);
            cylxs = parseCylxs(resXml);
            saveCylxs(cylxs);
        }
        if (cylxs != null && cylxs.size() > 0) {
            callback.onSuccess(cylxs);
        } else {
            callback.onFailure(0, "解析失败");
        }
    }

    /**
     * A null parent means the top level, which is stored and looked up under parent code "". On a
     * cache miss it sends DM_JG_CX with HM set to the parent code followed by ※3※1, or just ※2 at
     * the top level. For example, parent code 110 gives <HM>110※3※1</HM>.
     */
    public void getJigous(JigouBean parent, ApiCallback<List<JigouBean>> callback) {
        String parentCode = parent != null ? parent.getCode() : "";
        List<JigouBean> jigous = loadJigousByParent(parentCode);
        if (jigous == null || jigous.size() == 0) {
            String body = !parentCode.isEmpty() ?
                    new StringBuffer()
                            .append("<TZM><TZH><FWM>DM_JG_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH><TZB><LX>JB</LX>")
                            .append("<HM>").append(escapeXml(parentCode)).append("※3※1</HM></TZB></TZM>")
                            .toString() :
                    new StringBuffer()
                            .append("<TZM><TZH><FWM>DM_JG_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH><TZB><LX>JB</LX>")
                            .append("<HM>※2</HM></TZB></TZM>")
                            .toString();
            String resXml = callSoap(body);
            ApiResult<List<JigouBean>> result = parseJigous(resXml);
            // Any FHM of zero or more counts as success. The parsed list, which may be empty, is
            // saved under parentCode so that the next call reads it from the database.
            if (result.getCode() >= 0) {
                jigous = result.getData();
                saveJigousWithParent(parentCode, jigous);
            } else {
                // When the service fails and a parent was given, the result falls back to a
                // one-item list holding a new bean with the parent's code and name. This list is
                // not saved, so the next call asks the service again. At the top level there is no
                // fallback, and the callback gets failure code 0.
                if (parent != null) {
                    jigous = new ArrayList<>();
                    JigouBean jigou = new JigouBean();
                    jigou.setCode(parent.getCode());
                    jigou.setName(parent.getName());
                    jigous.add(jigou);
                }
            }
        }
        if (jigous != null && jigous.size() > 0) {
            callback.onSuccess(jigous);
        } else {
            callback.onFailure(0, "区域数据为空或解析出错");
        }
    }

    /**
     * The sign is computed from the map while it holds only userid, ic and globalDateitem. The
     * fields added after it are sent with the request but were not part of the signed map.
     */
    public void submitSubsidy(ShebaoDetailBean detailBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", getUserId());
        params.put("ic", detailBean.getSfz());
        // Falls back to the current time in milliseconds, as a string, when no server_time has
        // been stored.
        params.put("globalDateitem", prefs.getString("server_time", "" + System.currentTimeMillis()));
        String sig = SystemUtils.signParams(params);
        params.put("sign", sig);

        params.put("name", detailBean.getXm());
        params.put("unitName", detailBean.getDwqc());
        params.put("organizationCode", detailBean.getJgdm());
        params.put("enterpriseType", detailBean.getCylx());
        params.put("address", detailBean.getJyzs());
        params.put("establishmentDate", detailBean.getClsj());
        params.put("personnelCategory", detailBean.getRylb());
        params.put("reportingStart", detailBean.getSbyq());
        params.put("reportingEnd", detailBean.getSbyz());

        // xUtils sends this asynchronously, and the response goes to an ApiStringCallback built
        // with this instance. Nothing in this method reports back to its own caller.
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/yongpai_api/yh/saveSubsidy",
                HttpHelper.buildParams(params), new ApiStringCallback(this));
    }

    /**
     * Sends every field of detailBean as one SJ record in a CY_SBBT_SB request, and escapeXml
     * turns null fields into empty elements. Success needs an FHM greater than zero, which is
     * stricter than queryGanwei. The data passed on is the NM or BBC017 text.
     */
    public void reportShebao(ShebaoDetailBean detailBean, ApiCallback<String> callback) {
        String body = new StringBuffer()
                .append("<TZM>")
                .append("<TZH><FWM>CY_SBBT_SB</FWM><BBH>1.0</BBH><SID>*</SID></TZH>")
                .append("<TZB><SJ>")
                .append("<BBC017>").append(escapeXml(detailBean.getNm())).append("</BBC017>")
                .append("<AAE004>").append(escapeXml(detailBean.getDwqc())).append("</AAE004>")
                .append("<AAB003>").append(escapeXml(detailBean.getJgdm())).append("</AAB003>")
                .append("<R00046>").append(escapeXml(detailBean.getCylx())).append("</R00046>")
                .append("<AAE006>").append(escapeXml(detailBean.getJyzs())).append("</AAE006>")
                .append("<R00048>").append(escapeXml(detailBean.getClsj())).append("</R00048>")
                .append("<AAC002>").append(escapeXml(detailBean.getSfz())).append("</AAC002>")
                .append("<AAC003>").append(escapeXml(detailBean.getXm())).append("</AAC003>")
                .append("<R0004B>").append(escapeXml(detailBean.getRylb())).append("</R0004B>")
                .append("<R0004H>").append(escapeXml(detailBean.getSbyq())).append("</R0004H>")
                .append("<R0004J>").append(escapeXml(detailBean.getSbyz())).append("</R0004J>")
                .append("<R0005P>").append(escapeXml(detailBean.getIscbm())).append("</R0005P>")
                .append("<R0005Q>").append(escapeXml(detailBean.getIsyj())).append("</R0005Q>")
                .append("<R0005R>").append(escapeXml(detailBean.getIsshus())).append("</R0005R>")
                .append("</SJ></TZB></TZM>")
                .toString();
        String resXml = callSoap(body);
        ApiResult<String> result = parseNmResult(resXml);
        if (result.getCode() > 0) {
            callback.onSuccess(result.getData());
        } else {
            callback.onFailure(result.getCode(), result.getMessage());
        }
    }

    /**
     * Cache-first per parent code. On a miss it requests DM_GW_CX for that parent with FY 1※100,
     * stamps the parsed rows with parentCode and saves them. An empty or failed parse gives
     * failure code 0.
     */
    public void getGongZhongs(String parentCode, ApiCallback<List<GongZhongBean>> callback) {
        List<GongZhongBean> gongZhongs = loadGongZhongsByParent(parentCode);
        if (gongZhongs == null || gongZhongs.size() == 0) {
            String body = new StringBuffer()
                    .append("<TZM><TZH><FWM>DM_GW_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH><TZB>")
                    .append("<LX>JB</LX><HM>").append(escapeXml(parentCode)).append("</HM>")
                    .append("<FY>").append(1).append("※").append(100).append("</FY>")
                    .append("</TZB></TZM>")
                    .toString();
            String resXml = callSoap(body);
            gongZhongs = parseGongZhongs(resXml);
            // A null list means the parse failed, and nothing is saved. An empty list saves
            // nothing either, so the next call asks the service again.
            if (gongZhongs != null) {
                saveGongZhongsWithParent(parentCode, gongZhongs);
            }
        }
        if (gongZhongs != null && gongZhongs.size() > 0) {
            callback.onSuccess(gongZhongs);
        } else {
            callback.onFailure(0, "数据为空或解析出错");
        }
    }

    /**
     * Uploads one file as a PUB_CL_SB request carrying NMSB, the fixed LX value, WJM and NR, with
     * NM sent empty. Success needs an FHM greater than zero, and the data passed on is the NM or
     * BBC017 text from the reply.
     */
    public void uploadMaterial(String nm, String filePath, String imgBase64, ApiCallback<String> callback) {
        StringBuffer body = new StringBuffer();
        // This inner part already closes TZB and TZM. The outer builder below therefore only opens
        // TZM, adds TZH and opens TZB before appending it, so the two pieces must be changed
        // together.
        body.append("<NM></NM>")
                .append("<NMSB>").append(escapeXml(nm)).append("</NMSB>")
                .append("<LX>").append("A00000015").append("</LX>")
                .append("<WJM>").append(escapeXml(filePath)).append("</WJM>")
                .append("<NR>").append(escapeXml(imgBase64)).append("</NR>")
                .append("</TZB>")
                .append("</TZM>");
        String soap = new StringBuffer()
                .append("<TZM>")
                .append("<TZH><FWM>PUB_CL_SB</FWM><BBH>1.0</BBH><SID>*</SID></TZH>")
                .append("<TZB>")
                .append(body.toString())
                .toString();
        String resXml = callSoap(soap);
        ApiResult<String> result = parseNmResult(resXml);
        if (result.getCode() > 0) {
            callback.onSuccess(result.getData());
        } else {
            callback.onFailure(result.getCode(), result.getMessage());
        }
    }

    /**
     * Sends one CY_SBBT_CX query per user, one after another, and merges all the returned records.
     * The call succeeds if any user yielded records, even when others failed. An empty userInfos
     * list reaches onFailure with code 0 and an empty message.
     */
    public void querySubsidies(List<UserInfoBean> userInfos, ApiCallback<List<ShebaoDetailBean>> callback) {
        List<ShebaoDetailBean> results = new ArrayList<>();
        String failMessage = "";
        int failCode = 0;
        for (int i = 0; i < userInfos.size(); i++) {
            String name = userInfos.get(i).getName();
            // HM is the escaped ic and name joined by ※; for example, ic 123 and name Li give
            // 123※Li.
            String ws = escapeXml(userInfos.get(i).getIc()) + "※" + escapeXml(name);
            String body = new StringBuffer()
                    .append("<TZM>").append("<TZH><FWM>CY_SBBT_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH>")
                    .append("<TZB>")
                    .append("<LX>").append("SFZ").append("</LX>")
                    .append("<HM>").append(ws).append("</HM>")
                    .append("<FY>").append(1).append("※").append(20).append("</FY>")
                    .append("</TZB>")
                    .append("</TZM>")
                    .toString();
            String resXml = callSoap(body);
            ApiResult<List<ShebaoDetailBean>> result = parseShebaoDetails(resXml);
            if (result.getData() != null && result.getData().size() != 0) {
                results.addAll(result.getData());
            } else {
                // Each failing user overwrites these values, so the failure reported is the last
                // one. A user whose query succeeded but returned no records also lands here.
                failMessage = result.getMessage();
                failCode = result.getCode();
            }
        }
        if (results.size() != 0) {
            callback.onSuccess(results);
        } else {
            callback.onFailure(failCode, failMessage);
        }
    }

    /**
     * Fetches the parentless gongzhong list. The cache is read with a null parent, and a miss
     * sends DM_GW_CX with an empty HM and FY 1※20. The parsed rows are then saved without setting
     * a parent code.
     */
    public void getAllGongZhongs(ApiCallback<List<GongZhongBean>> callback) {
        List<GongZhongBean> gongZhongs = loadGongZhongsByParent(null);
        if (gongZhongs == null || gongZhongs.size() == 0) {
            String body = new StringBuffer()
                    .append("<TZM><TZH><FWM>DM_GW_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH><TZB>")
                    .append("<LX>JB</LX><HM></HM>")
                    .append("<FY>").append(1).append("※").append(20).append("</FY>")
                    .append("</TZB></TZM>")
                    .toString();
            String resXml = callSoap(body);
            // This is the only place where callSoap's "error" is checked directly; it ends the
            // call with failure code 0 and a fixed message, and skips parsing.
            if(resXml.equals("error")){
                callback.onFailure(0, "网络请求出错");
                return;
            }else {
                gongZhongs = parseGongZhongs(resXml);
                if (gongZhongs != null) {
                    saveGongZhongs(gongZhongs);
                }
            }
        }
        if (gongZhongs != null && gongZhongs.size() > 0) {
            callback.onSuccess(gongZhongs);
        } else {
            callback.onFailure(0, "数据为空或解析出错");
        }
    }

    /**
     * Looks up uploaded material by NMSB with FY 1※20 and passes on the NR text. Success here
     * needs an FHM of exactly 0, whereas uploadMaterial and reportShebao need a positive code.
     */
    public void queryMaterial(String nmsb, ApiCallback<String> callback) {
        String body = new StringBuffer()
                .append("<TZM><TZH><FWM>PUB_CL_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH><TZB>")
                .append("<LX>NMSB</LX><HM>").append(escapeXml(nmsb)).append("</HM>")
                .append("<FY>").append(1).append("※").append(20).append("</FY>")
                .append("</TZB></TZM>")
                .toString();
        String resXml = callSoap(body);
        Log.d("TAg",resXml);
        ApiResult<String> result = parseStringResult(resXml);
        if (result.getCode() == 0) {
            callback.onSuccess(result.getData());
        } else {
            callback.onFailure(result.getCode(), result.getMessage());
        }
    }

    /**
     * Cache-first for the NACB217 area code table: a miss fetches it, parses it and saves it.
     * Failure uses code -1, where getCylxs, getJigous and the gongzhong lookups use 0.
     */
    public void getAreas(ApiCallback<List<AreaBean>> callback) {
        List<AreaBean> areas = loadAreas();
        if (areas == null || areas.size() == 0) {
            String body = "<TZM><TZH><FWM>DM_CX</FWM><BBH>1.0</BBH><SID>*</SID></TZH><TZB><DML>NACB217</DML></TZB></TZM>";
            String resXml = callSoap(body);
            areas = parseAreas(resXml);
            saveAreas(areas);
        }
        if (areas != null && areas.size() > 0) {
            callback.onSuccess(areas);
        } else {
            callback.onFailure(-1, "请求地区数据失败");
        }
    }

    /**
     * Posts the stored userId and leaves parsing and the caller's callback to UserInfoCallback.
     * xUtils sends the request asynchronously, so this method returns before any callback runs.
     */
    public void getSubsidys(ApiCallback<List<UserInfoBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserId());
        this.httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://api.example/yongpai_api/yh/getSubsidys",
                HttpHelper.buildParams(params),
                new UserInfoCallback(this, callback));
    }
}
