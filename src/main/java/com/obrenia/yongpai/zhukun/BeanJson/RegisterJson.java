package com.obrenia.yongpai.zhukun.BeanJson;

// 注册结果: ret, msg
public class RegisterJson extends MyBaseJson {
}
