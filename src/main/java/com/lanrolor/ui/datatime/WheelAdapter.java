package com.lanrolor.ui.datatime;

/**
 * Items shown by a {@link WheelView}.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * Length in characters of the longest item, used to size a wheel that has no set width.
     */
    int getMaximumLength();
}
