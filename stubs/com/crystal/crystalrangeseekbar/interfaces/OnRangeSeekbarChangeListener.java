package com.crystal.crystalrangeseekbar.interfaces;

/** Stand-in for crystal range seekbar's listener (not served): told the selected range. */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
