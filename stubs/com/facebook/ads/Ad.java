// Stand-in for the ad service SDK (not served by any registry): the ad that listener callbacks name.
package com.facebook.ads;

public interface Ad {
}
