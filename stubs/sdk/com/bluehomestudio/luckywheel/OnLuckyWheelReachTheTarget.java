// Stand-in for the LuckyWheel_Android widget (com.bluehomestudio.luckywheel), which is not served
// here: told when the wheel has stopped on the slot given to LuckyWheel.rotateWheelTo.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget();
}
