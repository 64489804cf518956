package com.obrenia.yongpai.JobPart.a;

public interface OnCodeSelectedListener {
    void onCodeSelected(String code);
}
