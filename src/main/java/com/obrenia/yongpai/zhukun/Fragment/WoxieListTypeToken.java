/*
 * Gives Gson the generic type NewBaseJson<List<GbWoxieList>> through its superclass, for
 * NewsCallback's parse; it only keeps the callback passed in.
 */
package com.obrenia.yongpai.zhukun.Fragment;

import com.google.gson.reflect.TypeToken;
import com.obrenia.yongpai.zhukun.BeanJson.NewBaseJson;
import com.obrenia.yongpai.zhukun.Model.GbWoxieList;

import java.util.List;

class WoxieListTypeToken extends
		TypeToken<NewBaseJson<List<GbWoxieList>>> {

	final NewsCallback	callback;

	WoxieListTypeToken(NewsCallback callback) {
		this.callback = callback;
	}
}
