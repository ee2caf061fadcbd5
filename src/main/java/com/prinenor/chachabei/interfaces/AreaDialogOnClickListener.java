/*
 * A single-method callback that passes one selected string back to its caller.
 */
package com.prinenor.chachabei.interfaces;

public interface AreaDialogOnClickListener {
	void callBackArea(String provice);
}
