package com.lanberia.horrorringcalling.util;

import com.lanberia.horrorringcalling.modal.ConfigResponse;

/**
 * App-wide state: the config loaded by SplashActivity and the flags the task screens share.
 */
public class Const {
    public static ConfigResponse.DataItem config;
    public static boolean taskRequired, taskOpened, taskCompleted, clickMode;
}
