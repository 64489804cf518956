/*
 * Serializable holder for one post record as read by the post queries, with thirty string fields
 * and a plain getter and setter for each. It adds no logic, validation or derived values, so
 * anything shown from it comes straight from the stored strings.
 */
package com.obrenia.yongpai.JobPart.bean;

import java.io.Serializable;

/**
 * Implements Serializable so it can be put into an Intent or Bundle with putSerializable. No
 * serialVersionUID is declared, so Java derives one from the class shape, and adding, removing or
 * retyping a field changes it and makes earlier serialized forms unreadable. Neither equals nor
 * hashCode is overridden, so two beans with the same values still count as different objects in
 * lists and sets.
 */
public class GanweiDetailBean implements Serializable {
    /**
     * Every field is package-private, so code in the bean package can read or write it without the
     * accessors. With only the default constructor, each field stays null until a setter or a
     * mapper fills it.
     */
    String bz;
    String cjsj;
    String dyms;
    String fbjg;
    String fjjt;
    String gwms;
    String gxsj;
    String gzbc;
    String hyfl;
    String jjlx;
    String jzrq;
    String lxdh;
    String lxr;
    String msdd;
    String nlsx;
    String nlxx;
    String rylb;
    String sg;
    String sly;
    String slz;
    String ssqk;
    String xxbh;
    String xxqk;
    String ygxs;
    String yqxl;
    String zpgw;
    String zprs;
    String zprsm;
    String zprsw;
    String zydq;

    /**
     * Each getter returns the stored reference as it is, and returns null for a field that was
     * never set.
     */
    public String getBz() {
        return bz;
    }

    public String getCjsj() {
        return cjsj;
    }

    public String getDyms() {
        return dyms;
    }

    public String getFbjg() {
        return fbjg;
    }

    public String getFjjt() {
        return fjjt;
    }

    public String getGwms() {
        return gwms;
    }

    public String getGxsj() {
        return gxsj;
    }

    public String getGzbc() {
        return gzbc;
    }

    public String getHyfl() {
        return hyfl;
    }

    public String getJjlx() {
        return jjlx;
    }

    public String getJzrq() {
        return jzrq;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getLxr() {
        return lxr;
    }

    public String getMsdd() {
        return msdd;
    }

    public String getNlsx() {
        return nlsx;
    }

    public String getNlxx() {
        return nlxx;
    }

    public String getRylb() {
        return rylb;
    }

    public String getSg() {
        return sg;
    }

    public String getSly() {
        return sly;
    }

    public String getSlz() {
        return slz;
    }

    public String getSsqk() {
        return ssqk;
    }

    public String getXxbh() {
        return xxbh;
    }

    public String getXxqk() {
        return xxqk;
    }

    public String getYgxs() {
        return ygxs;
    }

    public String getYqxl() {
        return yqxl;
    }

    public String getZpgw() {
        return zpgw;
    }

    public String getZprs() {
        return zprs;
    }

    public String getZprsm() {
        return zprsm;
    }

    public String getZprsw() {
        return zprsw;
    }

    public String getZydq() {
        return zydq;
    }

    /**
     * Each setter stores the given reference without trimming, copying or a null check, so passing
     * null clears the field.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public void setDyms(String dyms) {
        this.dyms = dyms;
    }

    public void setFbjg(String fbjg) {
        this.fbjg = fbjg;
    }

    public void setFjjt(String fjjt) {
        this.fjjt = fjjt;
    }

    public void setGwms(String gwms) {
        this.gwms = gwms;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public void setGzbc(String gzbc) {
        this.gzbc = gzbc;
    }

    public void setHyfl(String hyfl) {
        this.hyfl = hyfl;
    }

    public void setJjlx(String jjlx) {
        this.jjlx = jjlx;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setMsdd(String msdd) {
        this.msdd = msdd;
    }

    public void setNlsx(String nlsx) {
        this.nlsx = nlsx;
    }

    public void setNlxx(String nlxx) {
        this.nlxx = nlxx;
    }

    public void setRylb(String rylb) {
        this.rylb = rylb;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public void setSly(String sly) {
        this.sly = sly;
    }

    public void setSlz(String slz) {
        this.slz = slz;
    }

    public void setSsqk(String ssqk) {
        this.ssqk = ssqk;
    }

    public void setXxbh(String xxbh) {
        this.xxbh = xxbh;
    }

    public void setXxqk(String xxqk) {
        this.xxqk = xxqk;
    }

    public void setYgxs(String ygxs) {
        this.ygxs = ygxs;
    }

    public void setYqxl(String yqxl) {
        this.yqxl = yqxl;
    }

    public void setZpgw(String zpgw) {
        this.zpgw = zpgw;
    }

    public void setZprs(String zprs) {
        this.zprs = zprs;
    }

    public void setZprsm(String zprsm) {
        this.zprsm = zprsm;
    }

    public void setZprsw(String zprsw) {
        this.zprsw = zprsw;
    }

    public void setZydq(String zydq) {
        this.zydq = zydq;
    }
}
