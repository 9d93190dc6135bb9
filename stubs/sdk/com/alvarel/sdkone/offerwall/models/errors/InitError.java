// Stand-in for the offer wall SDK, which is not served here: why init failed.
package com.alvarel.sdkone.offerwall.models.errors;

public class InitError {
    private final String message;

    public InitError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
