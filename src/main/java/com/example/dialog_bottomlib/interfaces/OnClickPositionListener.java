package com.example.dialog_bottomlib.interfaces;

/**
 * Told which choice of a BottomListDialog was tapped.
 */
public interface OnClickPositionListener {
    void onClickPosition(int position);
}
