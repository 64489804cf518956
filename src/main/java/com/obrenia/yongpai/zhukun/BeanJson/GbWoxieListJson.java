package com.obrenia.yongpai.zhukun.BeanJson;

import com.obrenia.yongpai.zhukun.Model.GbWoxieList;

import java.util.List;

// 官宝-我思-列表
public class GbWoxieListJson extends NewBaseJson<List<GbWoxieList>> {

}
