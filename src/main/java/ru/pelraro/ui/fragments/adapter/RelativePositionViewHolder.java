/*
 * Two setters a composite list calls on a holder; in a five-row part, positions run 0 to 4 and the
 * last is 4.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * A holder told its position within its own adapter of a composite list, and that adapter's last
 * position.
 */
public interface RelativePositionViewHolder {

    void setPosition(int relativePosition);

    void setLastPosition(int lastRelativePosition);
}
