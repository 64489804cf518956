/*
 * Shared code-and-name pair that the area, unit-type and agency beans extend, each adding its own
 * table id.
 */
package com.obrenia.yongpai.JobPart.bean;

/**
 * 代码表条目：代码和名称
 */
public class CodeNameBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
