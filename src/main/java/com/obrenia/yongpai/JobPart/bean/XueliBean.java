/*
 * Education-level choice, Serializable so it can travel as the intent extra xueli;
 * GerenQueryFragment shows its title and sends its level as xueli_level.
 */
package com.obrenia.yongpai.JobPart.bean;

import java.io.Serializable;

/**
 * 文化程度：名称和代码
 */
public class XueliBean implements Serializable {
    private String title;
    private int level;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
