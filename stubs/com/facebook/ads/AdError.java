// Stand-in for Facebook Audience Network's AdError. See README.
package com.facebook.ads;

public class AdError {

    final String message;

    /**
     * No error code and no getErrorMessage() here, unlike the library's AdError.
     */
    AdError(String message) {
        this.message = message;
    }
}
