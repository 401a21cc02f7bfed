// Stand-in for the Google Mobile Ads service, which is not rebuilt here: the reward handed to
// onRewarded. The callers read nothing from it.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
