package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.GbRead;

import java.util.List;

/**
 * A page of cadre reading items: ret, msg, pageTotal and data.
 */
public class GbReadListJson extends NewBaseJson<List<GbRead>> {
}
