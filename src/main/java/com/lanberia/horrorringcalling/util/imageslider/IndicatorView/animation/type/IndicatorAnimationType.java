package com.lanberia.horrorringcalling.util.imageslider.IndicatorView.animation.type;

/**
 * How a SliderView's page indicator moves from one dot to the next.
 */
public enum IndicatorAnimationType {
    WORM
}
