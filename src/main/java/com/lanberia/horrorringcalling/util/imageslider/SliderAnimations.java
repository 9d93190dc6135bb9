package com.lanberia.horrorringcalling.util.imageslider;

/**
 * Page transition of a SliderView.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
