/*
 * Serializable record with seventeen string fields and one int field, shzt, each with a plain
 * getter and setter and no logic.
 */
package com.obrenia.yongpai.JobPart.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived one and makes
 * earlier serialized forms unreadable. Neither equals nor hashCode is overridden, so comparisons
 * are by identity.
 */
public class ShebaoDetailBean implements Serializable {
    String clsj;
    String cylx;
    String dwqc;
    String iscbm;
    String isshus;
    String isyj;
    String jgdm;
    String jyzs;
    String nm;
    String rylb;
    String sbyq;
    String sbyz;
    String sfz;
    String shr;
    String shrq;
    String shsm;
    /**
     * shzt is the only primitive field, so a bean whose shzt was never set reports 0 rather than
     * null, and callers cannot tell it apart from a real 0.
     */
    int shzt;
    String xm;

    /**
     * Getters return the stored value unchanged, and null for any string field that was never set.
     */
    public String getClsj() {
        return clsj;
    }

    public String getCylx() {
        return cylx;
    }

    public String getDwqc() {
        return dwqc;
    }

    public String getIscbm() {
        return iscbm;
    }

    public String getIsshus() {
        return isshus;
    }

    public String getIsyj() {
        return isyj;
    }

    public String getJgdm() {
        return jgdm;
    }

    public String getJyzs() {
        return jyzs;
    }

    public String getNm() {
        return nm;
    }

    public String getRylb() {
        return rylb;
    }

    public String getSbyq() {
        return sbyq;
    }

    public String getSbyz() {
        return sbyz;
    }

    public String getSfz() {
        return sfz;
    }

    public String getShr() {
        return shr;
    }

    public String getShrq() {
        return shrq;
    }

    public String getShsm() {
        return shsm;
    }

    public int getShzt() {
        return shzt;
    }

    public String getXm() {
        return xm;
    }

    /**
     * Setters store the value as given, with no check, so null is accepted for every string field.
     */
    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public void setCylx(String cylx) {
        this.cylx = cylx;
    }

    public void setDwqc(String dwqc) {
        this.dwqc = dwqc;
    }

    public void setIscbm(String iscbm) {
        this.iscbm = iscbm;
    }

    public void setIsshus(String isshus) {
        this.isshus = isshus;
    }

    public void setIsyj(String isyj) {
        this.isyj = isyj;
    }

    public void setJgdm(String jgdm) {
        this.jgdm = jgdm;
    }

    public void setJyzs(String jyzs) {
        this.jyzs = jyzs;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setRylb(String rylb) {
        this.rylb = rylb;
    }

    public void setSbyq(String sbyq) {
        this.sbyq = sbyq;
    }

    public void setSbyz(String sbyz) {
        this.sbyz = sbyz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public void setShrq(String shrq) {
        this.shrq = shrq;
    }

    public void setShsm(String shsm) {
        this.shsm = shsm;
    }

    public void setShzt(int shzt) {
        this.shzt = shzt;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
