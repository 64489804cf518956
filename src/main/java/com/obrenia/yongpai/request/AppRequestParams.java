/*
 * Subclass of the xUtils RequestParams that adds no fields or methods.
 */
package com.obrenia.yongpai.request;

import com.lidroid.xutils.http.RequestParams;

public class AppRequestParams extends RequestParams {

}
