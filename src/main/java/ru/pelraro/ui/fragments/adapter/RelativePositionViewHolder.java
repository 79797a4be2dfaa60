package ru.pelraro.ui.fragments.adapter;

/**
 * A holder told its position relative to the part of a composite list that it belongs to.
 */
public interface RelativePositionViewHolder {

    void setPosition(int relativePosition);

    void setLastPosition(int lastRelativePosition);
}
