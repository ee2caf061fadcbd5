package com.prinenor.chachabei.implclass;

import android.text.TextWatcher;

/**
 * 只需重写afterTextChanged的TextWatcher
 */
public abstract class ITextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
