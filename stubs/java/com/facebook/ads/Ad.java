// Stand-in for the ad network's SDK (not rebuilt here): an ad.
package com.facebook.ads;

public interface Ad {
}
