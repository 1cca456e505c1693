// Stand-in for the Facebook Audience Network SDK (not available here): any ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
