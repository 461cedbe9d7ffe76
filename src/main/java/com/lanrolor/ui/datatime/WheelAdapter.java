package com.lanrolor.ui.datatime;

/**
 * Items shown by a {@link WheelView}.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
