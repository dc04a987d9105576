// Stand-in for the ad service SDK (not served by any registry): a load error; stand-in loads never fail.
package com.facebook.ads;

public class AdError {
}
