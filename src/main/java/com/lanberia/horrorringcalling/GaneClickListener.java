/*
 * Handles the clicks on the spin game screen, and the mode fixed at construction picks the
 * behaviour. Mode 0 disables the play button, draws a wheel index, stores it in the activity's
 * prizeValue and then rotates the wheel to it. Mode 1 checks the ad-task flags in Fun to decide
 * whether the reward can be claimed, and it restarts the countdown in every case. Any other mode
 * goes back. The listener reads and writes state it shares with GaneActivity and with the static
 * Fun flags.
 */
package com.lanberia.horrorringcalling;

import android.view.View;
import android.widget.Toast;

import com.lanberia.horrorringcalling.util.Fun;

import java.util.Random;

public final class GaneClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick: 0 spins, 1 checks the claim, and any other value goes
     * back.
     */
    public final int mode;
    public final GaneActivity activity;

    public GaneClickListener(GaneActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Disabling the button before the spin stops a second tap from starting another
                // rotation while this one is running.
                activity.binding.playButton.setEnabled(false);
                Random random = new Random();
                String rand = "1" + "-" + "8";
                String[] arr = rand.split("-", 2);
                int firstNum = Integer.parseInt(arr[0]);
                int lastNum = Integer.parseInt(arr[1]);

                // The bounds come from splitting "1-8", so nextInt(8 - 1) returns 0 to 6, and
                // adding 1 gives an index from 1 to 7.
                int n = random.nextInt(lastNum - firstNum) + firstNum;

                activity.prizeValue = String.valueOf(n);
                if (activity.prizeValue.equals("0")) {
                    activity.prizeValue = String.valueOf(1);
                }
                // The wheel is handed the same number that is stored in prizeValue, so the two stay
                // in step.
                activity.wheel.rotateWheelTo(Integer.parseInt(activity.prizeValue));
                break;
            case 1:
                if (Fun.adClicked) {
                    // adClicked is already true on this path, so the outcome depends on
                    // adTimeExpired.
                    boolean canClaim = Fun.adClicked && activity.adTimeExpired;
                    if (canClaim) {
                        // Both flags are cleared before fetchSpin, so a later tap takes the "Not
                        // Completed" path until adClicked is set again.
                        Fun.adClicked = false;
                        Fun.clickTaskActive = false;
                        Toast.makeText(activity.context, "Completed", Toast.LENGTH_SHORT).show();
                        activity.fetchSpin();
                        activity.startCountdown(activity.countdownSeconds);
                    } else {
                        Toast.makeText(activity.context, "Not Completed", Toast.LENGTH_SHORT).show();
                        activity.startCountdown(activity.countdownSeconds);
                    }
                } else {
                    Toast.makeText(activity.context, "Not Completed", Toast.LENGTH_SHORT).show();
                    activity.startCountdown(activity.countdownSeconds);
                }
                // The loading view is hidden after every branch of mode 1.
                activity.binding.loadingView.setVisibility(View.GONE);
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
