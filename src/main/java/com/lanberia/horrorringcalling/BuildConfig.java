package com.lanberia.horrorringcalling;

public final class BuildConfig {
}
