// Stand-in for the FlycoDialog library: button callback of NormalDialog.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
