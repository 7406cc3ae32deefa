// Stand-in for Facebook Audience Network's Ad. See README.
package com.facebook.ads;

public interface Ad {

    void destroy();
}
